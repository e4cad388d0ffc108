/*
 * Loads the user's current subscriptions for SubscriptionPresenter, parsing the subscriptionList
 * field into SubscribeLocalDBBean objects for onSubscriptionIdsLoaded. A successful parse always
 * delivers a non-null list, possibly empty. Caught parse errors and network failures deliver null,
 * so the view checks only for null.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.google.gson.JsonParseException;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SubscriptionIdCallback implements ResponseCallback{
    final SubscriptionPresenter presenter;

    SubscriptionIdCallback(SubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new SubscriptionIdType(this).getType();
            List<SubscribeLocalDBBean> subscriptionBeen = ApiConfig.gson.fromJson(response.getString("subscriptionList"), type);
            // If Gson returns null, an empty list is used so that null still means only failure.
            // RuntimeExceptions other than JsonParseException are not caught here.
            if(subscriptionBeen == null){
                subscriptionBeen = new ArrayList<>();
            }
            presenter.view.onSubscriptionIdsLoaded(subscriptionBeen);
        } catch (JSONException | JsonParseException e) {
            // A missing field or a Gson parse error is reported to the view as a failure.
            e.printStackTrace();
            presenter.view.onSubscriptionIdsLoaded(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onSubscriptionIdsLoaded(null);
    }
}
