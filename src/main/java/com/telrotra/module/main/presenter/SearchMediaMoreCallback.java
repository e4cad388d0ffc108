package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Handles a further page of a media search and appends it to the view's results.
 */
class SearchMediaMoreCallback implements ResponseCallback {
    final DiscoverSubscribePresenter presenter;

    SearchMediaMoreCallback(DiscoverSubscribePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject object) {
        // Uses the same parsing as the first page. Errors still go to finishRefresh, so the view
        // cannot tell a failed extra page from a failed first search.
        try {
            ArrayList list = (ArrayList)ApiConfig.gson.fromJson(object.getString("items"), (new SearchMediaMoreType(this)).getType());
            int total = Integer.parseInt(object.getString("total"));
            this.presenter.view.onLoadMoreData(list, total);
        } catch (Exception e) {
            this.presenter.view.finishRefresh();
        }

    }

    @Override
    public void onFailure(ErrorResponeBean bean) {
        this.presenter.view.finishRefresh();
    }
}
