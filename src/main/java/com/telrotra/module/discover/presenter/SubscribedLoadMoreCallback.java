/*
 * Handles SubscribedNewsPresenter's load-more reply. The result array is parsed into NewBean
 * items, run through NewsConverter.normalizeList and delivered through onMoreLoaded. onMoreLoaded
 * receives null on any failure.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class SubscribedLoadMoreCallback implements ResponseCallback{

    final SubscribedNewsPresenter presenter;

    SubscribedLoadMoreCallback(SubscribedNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // The token is built with this callback, and its getType result tells Gson what to
            // produce from the result array.
            Type type = new NewBeanListTypeToken(this).getType();
            List<NewBean> subscribeBeen = ApiConfig.gson.fromJson(response.getString("result"), type);
            NewsConverter.normalizeList(subscribeBeen);
            presenter.view.onMoreLoaded(subscribeBeen);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike NewsLoadMoreCallback, failure here is signalled with null rather than an
            // empty list.
            presenter.view.onMoreLoaded(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onMoreLoaded(null);
    }
}
