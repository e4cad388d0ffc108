/*
 * Requests news related to one item. The three int arguments are sent as the string parameters
 * channelId, newsId and size to the related-news endpoint. The response goes straight to the
 * caller's callback, with no processing here.
 */
package com.telrotra.module.main.model;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

public class RelatedNewsModel implements IntTripleRequestModel {

    @Override
    public void loadThreeIntPage(int id, int channelId, int pageSize, ResponseCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelId", "" + channelId);
        params.put("newsId", "" + id);
        params.put("size", "" + pageSize);
        VolleyRequests.sendJsonRequest(0, ApiConfig.relevantNewsUrl, params, null, callback);
    }
}
