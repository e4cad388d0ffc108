/*
 * Handles the first page of a media search. It parses "items" into SubscribeLocalDBBean values and
 * "total" into an int, then hands both to the view's onRefreshData. SearchMediaMoreCallback does
 * the same for later pages through onLoadMoreData.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONObject;

class SearchMediaCallback implements ResponseCallback {
    final DiscoverSubscribePresenter presenter;

    SearchMediaCallback(DiscoverSubscribePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject object) {
        // Any exception, including a missing key or a non-numeric "total", ends in
        // finishRefresh, just like a network failure.
        try {
            // The cast relies on Gson building an ArrayList for a List type. A JSON null here
            // gives null, which is passed on to the view.
            ArrayList list = (ArrayList)ApiConfig.gson.fromJson(object.getString("items"), (new SearchMediaType(this)).getType());
            // "total" is read as a string and then parsed, so both 42 and "42" in the response
            // give 42.
            int total = Integer.parseInt(object.getString("total"));
            this.presenter.view.onRefreshData(list, total);
        } catch (Exception e) {
            this.presenter.view.finishRefresh();
        }

    }

    @Override
    public void onFailure(ErrorResponeBean bean) {
        this.presenter.view.finishRefresh();
    }
}
