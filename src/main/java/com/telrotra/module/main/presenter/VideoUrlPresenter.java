package com.telrotra.module.main.presenter;

import com.android.volley.Request;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.module.live.network.LiveService;
import com.telrotra.module.live.network.LiveServiceImpl;
import com.telrotra.module.main.view.activity.callback.DownloadCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a channel's play URL and reports the start and end of watching. Replies to both reports
 * are ignored.
 */
public class VideoUrlPresenter {

    DownloadCallback view;
    private LiveService model;

    public VideoUrlPresenter(DownloadCallback view) {
        this.view = view;
        this.model = new LiveServiceImpl();
    }

    public void loadVideoUrl(String sid) {
        model.loadChannelById(new VideoUrlCallback2(this), sid);
    }

    public void reportWatchStart(String sid) {
        Map<String, String> params = new HashMap<>();
        params.put("sid", sid);
        // Both reports are GET requests whose only parameter is sid.
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.tvChannelDisplayUrl,
                params, null, new ReportStartCallback(this));
    }

    public void reportWatchEnd(String sid) {
        Map<String, String> params = new HashMap<>();
        // sid + "" turns a null sid into the text "null" instead of a null value.
        params.put("sid", sid + "");
        VolleyRequests.sendJsonRequest(Request.Method.GET, ApiConfig.tvChannelCloseUrl, params, null,
                new ReportEndCallback(this));
    }

}
