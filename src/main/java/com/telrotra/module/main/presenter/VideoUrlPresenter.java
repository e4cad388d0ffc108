package com.telrotra.module.main.presenter;

import com.android.volley.Request;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.VolleyRequests;
import com.telrotra.module.live.network.LiveService;
import com.telrotra.module.live.network.LiveServiceImpl;
import com.telrotra.module.main.model.MediaNODetailModel;
import com.telrotra.module.mine.sync.AccountServiceImpl;
import com.telrotra.module.main.view.activity.callback.DownloadCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a channel's play URL, reports the start and end of watching, and sends the channel's
 * like and subscription requests. Replies other than the play URL are ignored.
 */
public class VideoUrlPresenter {

    DownloadCallback view;
    private LiveService model;
    private MediaNODetailModel subscriptionModel = new MediaNODetailModel();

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

    /**
     * Likes the channel the way news is liked: PUT newsLikeUrl/sid with an empty body.
     */
    public void like(String sid) {
        VolleyRequests.sendRequest(Request.Method.PUT, ApiConfig.newsLikeUrl + "/" + sid, "", null,
                new LiveActionCallback(this));
    }

    /**
     * Adds the channel to the signed-in user's subscriptions (the caller checks the login).
     */
    public void subscribe(String sid) {
        subscriptionModel.addSubscription(Long.parseLong(sid),
                "" + new AccountServiceImpl().getCurrentUser(MyApplication.getInstance()).getId(),
                new LiveActionCallback(this));
    }

    public void cancelSubscribe(String sid) {
        subscriptionModel.deleteSubscription(Long.parseLong(sid),
                "" + new AccountServiceImpl().getCurrentUser(MyApplication.getInstance()).getId(),
                new LiveActionCallback(this));
    }

}
