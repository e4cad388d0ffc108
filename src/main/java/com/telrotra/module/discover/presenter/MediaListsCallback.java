/*
 * Loads the first page of subscribable media for SubscriptionPresenter. The mediaList array is
 * parsed into SubscribeLocalDBBean objects and passed to onMediaListsLoaded.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class MediaListsCallback implements ResponseCallback{
    final SubscriptionPresenter presenter;

    MediaListsCallback(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new MediaListsType(this).getType();
            List<SubscribeLocalDBBean> subscribeLocalDBBeen = ApiConfig.gson.fromJson(response.getString("mediaList"), type);
            presenter.view.onMediaListsLoaded(subscribeLocalDBBeen);
        } catch (Exception e) {
            // A missing mediaList field, a Gson error and a network failure (below) all reach the
            // view the same way, as null.
            presenter.view.onMediaListsLoaded(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onMediaListsLoaded(null);
    }
}
