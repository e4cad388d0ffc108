/*
 * Parses the "set" field of a response into NewBean items, normalizes them and shows them on
 * NewsCachePresenter's view.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;

import java.util.List;

import org.json.JSONObject;

class NewsListCallback implements ResponseCallback {
    final NewsCachePresenter presenter;

    NewsListCallback(NewsCachePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject object) {
        try {
            List list = (List)ApiConfig.gson.fromJson(object.getString("set"), (new NewsListType(this)).getType());
            NewsConverter.normalizeList(list);
            this.presenter.view.showNewsList(list);
        } catch (Exception e) {
            e.printStackTrace();
            this.presenter.view.showError();
        }

    }

    @Override
    public void onFailure(ErrorResponeBean bean) {
        this.presenter.view.showError();
    }
}
