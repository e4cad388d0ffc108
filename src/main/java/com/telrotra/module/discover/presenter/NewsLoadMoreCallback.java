/*
 * Handles NewsPresenter's load-more reply. The result array is parsed into NewBean items, run
 * through NewsConverter.normalizeList, then delivered through onMoreNewsLoaded. Failures give
 * onMoreNewsError a new empty list, not null.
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

class NewsLoadMoreCallback implements ResponseCallback{
    final NewsPresenter presenter;

    NewsLoadMoreCallback(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new NewsLoadMoreType(this).getType();
            List<NewBean> subscribeBeen = ApiConfig.gson.fromJson(response.getString("result"), type);
            // Any return value of normalizeList is ignored; the view receives the same list object
            // that was passed to it.
            NewsConverter.normalizeList(subscribeBeen);
            presenter.view.onMoreNewsLoaded(subscribeBeen);
        } catch (Exception e) {
            e.printStackTrace();
            presenter.view.onMoreNewsError(new ArrayList<NewBean>());
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onMoreNewsError(new ArrayList<NewBean>());
    }
}
