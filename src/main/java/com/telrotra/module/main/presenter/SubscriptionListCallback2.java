/*
 * Parses the "subscriptionList" array from VideoPresenter.fetchSubscriptions into
 * SubscribeLocalDBBean objects and passes them to showSubscribes.
 */
package com.telrotra.module.main.presenter;

import com.google.gson.JsonParseException;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SubscriptionListCallback2 implements ResponseCallback {
    final VideoPresenter owner;

    SubscriptionListCallback2(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = (new SubscriptionListTypeToken2(this)).getType();
            String json = response.getString("subscriptionList");
            List list = (List) ApiConfig.gson.fromJson(json, type);
            // A null parse result becomes an empty list. Null therefore reaches the view only from
            // a missing key, malformed JSON or a failed request.
            if (list == null) {
                list = new ArrayList();
            }

            this.owner.view.showSubscribes(list);
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            this.owner.view.showSubscribes(null);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        this.owner.view.showSubscribes(null);
    }
}
