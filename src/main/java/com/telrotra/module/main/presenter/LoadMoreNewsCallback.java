/*
 * Handles a further page of a channel's news fetched by snapshot time. It parses "newsList" and
 * "snapShotNumber", normalises the items, hands both to the news view and then marks the channel
 * read in the model. A failure at any step, or a failed request, only calls onRefreshComplete.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class LoadMoreNewsCallback implements ResponseCallback {
    final NewsPagePresenter presenter;
    /**
     * The channel this page belongs to, kept for the mark-as-read call after success.
     */
    final int channelId;

    LoadMoreNewsCallback(NewsPagePresenter presenter, int channelId) {
        this.presenter = presenter;
        this.channelId = channelId;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
        List<NewBean> newBeanList;
        try {
            Type typeList = new LoadMoreNewsTypeToken(this).getType();
            newBeanList = ApiConfig.gson.fromJson(resultObj.getString("newsList"), typeList);
            long snapShot = resultObj.getLong("snapShotNumber");
            NewsConverter.normalizeList(newBeanList);
            presenter.view.onMoreNewsLoaded(newBeanList, snapShot);
            // Runs after the view call, so an exception from the view skips it and calls
            // onRefreshComplete instead.
            presenter.model.markChannelRead(presenter.context, channelId);
        } catch (Exception e) {
            e.printStackTrace();
            presenter.view.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        presenter.view.onRefreshComplete();
    }
}
