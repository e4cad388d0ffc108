/*
 * Sends complaint requests. The reason list goes as a one-entry string map with method code 0, and
 * a submission goes as the whole ComplaintBean serialized by ApiConfig.gson with method code 1.
 */
package com.telrotra.module.main.model;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.module.main.bean.ComplaintBean;

import java.util.HashMap;

/**
 * 功    能：视频投诉，获取投诉类型
 */

public class ComplaintModelImpl implements ComplaintModel {

    @Override
    public void submitComplaintType(String type, ResponseCallback response) {
        HashMap<String, String> map=new HashMap<>();
        map.put("type",type);
        VolleyRequests.sendJsonRequest(0, ApiConfig.complaintReasonUrl, map, null, response);
    }

    @Override
    public void submitComplaint(ComplaintBean complaintBean, ResponseCallback response) {
        // The body is whatever ApiConfig.gson makes of the bean, so fields added to ComplaintBean
        // can change the request.
        VolleyRequests.sendRequest(1, ApiConfig.complaintUrl, ApiConfig.gson.toJson(complaintBean), null, response);
    }
}
