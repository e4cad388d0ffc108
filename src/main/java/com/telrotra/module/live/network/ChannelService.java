package com.telrotra.module.live.network;

import com.android.volley.Request.Method;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

/**
 * 媒体直播列表（看现场）. The answer carries viewList and viewCount.
 */
public class ChannelService {

    /**
     * @param pageNum 页码，从1开始
     */
    public void loadChannelList(int pageNum, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        VolleyRequests.sendJsonRequest(Method.GET, ApiConfig.mediaLivingUrl, params, null, callback);
    }
}
