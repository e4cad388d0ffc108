/*
 * Handles a numbered page of subscribed-media news from NewsPresenter.loadSubscribedNewsPage. The
 * result array becomes NewBean items, goes through NewsConverter.normalizeList and is delivered
 * through onSubscribedNewsPageLoaded. Failures call onMoreNewsError with an empty list.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SubscribedNewsPageCallback implements ResponseCallback{
    final NewsPresenter presenter;

    SubscribedNewsPageCallback(NewsPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onSuccess(JSONObject response) {
        try {
            // A new SubscribedNewsPageType is made for each reply to give Gson the List<NewBean>
            // type, and it stores this callback instance.
            Type type = new SubscribedNewsPageType(this).getType();
            List<NewBean> subscribeBeen = ApiConfig.gson.fromJson(response.getString("result"), type);
            NewsConverter.normalizeList(subscribeBeen);
            presenter.view.onSubscribedNewsPageLoaded(subscribeBeen);
        } catch (JSONException | RuntimeException e) {
            // JSON, Gson and converter runtime errors are all reported to the view.
            // Failure shares onMoreNewsError with load-more.
            e.printStackTrace();
            presenter.view.onMoreNewsError(new ArrayList<NewBean>());
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        // The empty list is created fresh on each call, so the view may keep or modify it.
        presenter.view.onMoreNewsError(new ArrayList<NewBean>());
    }
}
