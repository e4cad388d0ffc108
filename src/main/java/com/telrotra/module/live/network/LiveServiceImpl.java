/*
 * Implements the live service by turning each call into one JSON request through VolleyRequests.
 * Each method builds a fresh parameter map of string values, picks the URL and HTTP method, and
 * hands the given callback on unchanged, so results and errors reach the caller only through that
 * callback. Channel lists are paged ten at a time under a snapshot number; search is paged fifteen
 * at a time.
 */
package com.telrotra.module.live.network;

import com.android.volley.Request.Method;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.network.VolleyRequests;

import java.util.HashMap;
import java.util.Map;

public class LiveServiceImpl implements LiveService {



    @Override
    public void loadChannels(ResponseCallback callback) {

        // Same query as loadChannelPage(callback, 0, 1): snapshot 0 asks for a fresh list, page 1
        // of size 10.
        Map<String, String> params = new HashMap<String, String>();
        params.put("channelsSnapShotNumber", "0");
        params.put("pageSize", "10");
        params.put("pageNumber", "1");
        params.put("getPages", "1");
        VolleyRequests.sendJsonRequest(Method.GET, ApiConfig.tvChannelsUrl, params, null, callback);

    }

    /**
     * 直播频道获取
     * @param callback
     * @param channelsSnapShotNumber
     * @param pageNumber
     */
    @Override
    public void loadChannelPage(final ResponseCallback callback, int channelsSnapShotNumber, int pageNumber) {


        // Numbers become strings by appending "", for example snapshot 7 and page 3 give "7" and
        // "3".
        Map params = new HashMap();
        params.put("channelsSnapShotNumber", channelsSnapShotNumber + "");
        params.put("pageSize", "10");
        params.put("pageNumber", pageNumber + "");
        // The snapshot number comes from an earlier list response, so later pages are read from
        // the same server snapshot.
        params.put("getPages", "1");

        VolleyRequests.sendJsonRequest(Method.GET, ApiConfig.tvChannelsUrl, params, null, callback);
    }


    @Override
    public void searchChannels(ResponseCallback callback, String keyword, int page) {
        Map params = new HashMap();
        params.put("hit", "15");
        params.put("keyword", keyword);
        // Pages start at 0 here and the offset is page * 15, computed before the string
        // concatenation, so page 2 sends start "30" with hit "15".
        params.put("start", page * 15 + "");
        params.put("searchType", "1");

        // The only POST among these calls; the rest use GET.
        VolleyRequests.sendJsonRequest(Method.POST, ApiConfig.searchUrl, params, null, callback);

    }

    @Override
    public void loadLiveDetail(ResponseCallback callback, int sid) {
        Map params = new HashMap();
        // The sid is sent as a decimal string, for example 42 becomes "42".
        params.put("sid", sid + "");

        VolleyRequests.sendJsonRequest(Method.GET, ApiConfig.tvChannelDisplayUrl, params, null, callback);


    }

    @Override
    public void loadSidInfo(ResponseCallback callback, int sid) {
        Map params = new HashMap();
        params.put("sid", sid + "");

        VolleyRequests.sendJsonRequest(Method.GET, ApiConfig.tvChannelCloseUrl, params, null, callback);
    }




    /**
     * 根据Id加载直播频道
     * @param channelId
     */
    @Override
    public void loadChannelById(ResponseCallback callback, String channelId) {

        Map<String, String> params = new HashMap<String, String>();

        // The id is passed through as given, with no check for null or empty.
        params.put("channelId", channelId);


        VolleyRequests.sendJsonRequest(Method.GET, ApiConfig.tvChannelPlayUrl, params, null, callback);

    }
}
