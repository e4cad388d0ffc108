/*
 * Handles NewsPresenter's refresh reply. The result array is parsed into NewBean items, passed to
 * NewsConverter.normalizeList and delivered through onNewsRefreshed. Any failure calls onNewsError
 * with a new empty list.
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

import org.json.JSONObject;

class NewsRefreshCallback implements ResponseCallback{
    final NewsPresenter presenter;

    NewsRefreshCallback(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new NewsRefreshType(this).getType();
            List<NewBean> subscribeBeen = ApiConfig.gson.fromJson(response.getString("result"), type);
            NewsConverter.normalizeList(subscribeBeen);
            presenter.view.onNewsRefreshed(subscribeBeen);
        } catch (Exception e) {
            // Because Exception is caught, a missing result field, a Gson error, a normalizeList
            // error or one thrown by onNewsRefreshed all end in onNewsError.
            e.printStackTrace();
            presenter.view.onNewsError(new ArrayList<NewBean>());
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onNewsError(new ArrayList<NewBean>());
    }
}
