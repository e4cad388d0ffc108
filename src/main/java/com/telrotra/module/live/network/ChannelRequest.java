/*
 * Sends the two channel requests used by the live data screen through the shared Volley helper:
 * the recommended-live list, and one channel's programme list.
 */
package com.telrotra.module.live.network;

import com.android.volley.Request.Method;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

public class ChannelRequest {


    private final String channelIdKey = "tvchannelId";


    private final String dateKey = "date";


    //加载推荐直播
    public void loadChannels(ResponseCallback callback) {
        final HashMap<String, String> params = new HashMap<String, String>();
        VolleyRequests.sendJsonRequest(Method.GET, ApiConfig.recommendLiveUrl, params, null, callback);
    }

    /**
     * Each call cancels the older pending programme-list loads first, so only the newest channel's
     * list can be delivered.
     */
    public void loadChannel(String id, ResponseCallback callback) {
        // Cancels the earlier programme-list loads still pending, so they cannot deliver after
        // this one.
        MyApplication.getInstance().getRequestQueue().cancelAll(new CancelFilter(this));
        // The cancel must come before sending, or the new request, whose URL also starts with
        // liveMenuUrl, would be cancelled too.
        final Map<String, String> params = new HashMap<String, String>();
        params.put(channelIdKey, id);
        // The id goes both into the path (liveMenuUrl + id) and into the tvchannelId parameter.
        VolleyRequests.sendJsonRequest(Method.GET, ApiConfig.liveMenuUrl + id, params, null, callback);
    }


}
