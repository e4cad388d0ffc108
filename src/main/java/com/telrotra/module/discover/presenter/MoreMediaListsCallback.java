/*
 * Fetches a further page of subscribable media for SubscriptionPresenter. The mediaList array is
 * parsed into SubscribeLocalDBBean objects and handed to onMoreMediaListsLoaded.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class MoreMediaListsCallback implements ResponseCallback{
    final SubscriptionPresenter presenter;

    MoreMediaListsCallback(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new MoreMediaListsType(this).getType();
            List<SubscribeLocalDBBean> subscribeLocalDBBeen = ApiConfig.gson.fromJson(response.getString("mediaList"), type);
            presenter.view.onMoreMediaListsLoaded(subscribeLocalDBBeen);
        } catch (Exception e) {
            // A parse error is reported exactly like a network failure, with null, so the view has
            // one check for a failed page.
            presenter.view.onMoreMediaListsLoaded(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onMoreMediaListsLoaded(null);
    }
}
