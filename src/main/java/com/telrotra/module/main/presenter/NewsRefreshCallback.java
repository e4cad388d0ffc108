/*
 * Handles the reply to NewsListPresenter.loadMore. It parses the newsList field into NewBean
 * objects, normalizes them and shows them through showRefreshNews without any snapshot number. A
 * network failure, or a missing or malformed field, calls stopLoading instead.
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

class NewsRefreshCallback implements ResponseCallback {
    final NewsListPresenter presenter;

    NewsRefreshCallback(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new NewsRefreshTypeToken(this).getType();
            List<NewBean> newsList = ApiConfig.gson
                    .fromJson(response.getString("newsList"), type);
            NewsConverter.normalizeList(newsList);
            presenter.view.showRefreshNews(newsList);
        } catch (Exception e) {
            e.printStackTrace();
            presenter.view.stopLoading();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.stopLoading();
    }
}
