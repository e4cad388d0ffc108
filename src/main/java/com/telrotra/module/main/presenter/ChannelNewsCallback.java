/*
 * Parses the recommended-channel response into news items, optional pinned headline items and an
 * optional live-TV entry turned into a news item, then hands all of them to the channel view in
 * one call. ChannelNewsPresenter.fetchChannelNews creates a new instance for each request, and the
 * only state it reads is the presenter's view field.
 */
package com.telrotra.module.main.presenter;

import android.util.Log;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.live.bean.LiveListItemBean;
import com.telrotra.module.main.bean.NewBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds the channel page from "newsList", "tvLive" and "headlineList". It always ends in either
 * onNewsLoaded or finishRefresh.
 */
class ChannelNewsCallback implements ResponseCallback {
    final ChannelNewsPresenter presenter;

    ChannelNewsCallback(ChannelNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject object) {
        try {
            // The same List<NewBean> type token serves both the "newsList" and the "headlineList"
            // fields.
            Type type = (new ChannelNewsType(this)).getType();
            List newsList = (List)ApiConfig.gson.fromJson(object.getString("newsList"), type);
            // getString throws JSONException when "tvLive" is missing, so a response without that
            // key lands in the catch and the view only gets finishRefresh.
            Log.d("volley", object.getString("tvLive"));
            LiveListItemBean liveBean = (LiveListItemBean)ApiConfig.gson.fromJson(object.getString("tvLive"), LiveListItemBean.class);
            List headlineList = null;
            // headlineList is optional: without the key it stays null and is passed to
            // onNewsLoaded as null.
            if (object.has("headlineList")) {
                headlineList = (List)ApiConfig.gson.fromJson(object.getString("headlineList"), type);
                if (headlineList != null && headlineList.size() > 0) {
                    NewsConverter.normalizeList(headlineList);

                    // headline items are shown pinned at the top
                    for(int i = 0; i < headlineList.size(); ++i) {
                        ((NewBean)headlineList.get(i)).setTop(true);
                    }

                    // Every headline is formatted and flagged as top before flattenImageUrls is called.
                    NewsConverter.flattenImageUrls(headlineList);
                }
            }

            NewsConverter.normalizeList(newsList);
            NewBean liveNews = null;
            // With no live item, preferPosition stays 0 and liveNews stays null, and both are
            // passed on as they are.
            int preferPosition = 0;
            if (liveBean != null) {
                preferPosition = liveBean.getPreferPosition();
                liveNews = NewsConverter.liveItemToNewBean(liveBean);
            }

            this.presenter.view.onNewsLoaded(newsList, liveNews, preferPosition, headlineList);
        } catch (Exception e) {
            e.printStackTrace();
            this.presenter.view.finishRefresh();
        }

    }

    @Override
    public void onFailure(ErrorResponeBean bean) {
        this.presenter.view.finishRefresh();
    }
}
