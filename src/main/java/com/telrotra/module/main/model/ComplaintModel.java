/*
 * Declares two complaint calls, one fetching the reasons for a type and one submitting a filled
 * ComplaintBean, both answering through a ResponseCallback.
 */
package com.telrotra.module.main.model;

import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.ComplaintBean;

/**
 * 功    能：视频投诉，获取投诉类型
 */

public interface ComplaintModel {

    void submitComplaintType(String type,ResponseCallback response);//获取投诉原因

    void submitComplaint(ComplaintBean complaintBean, ResponseCallback response);

}
