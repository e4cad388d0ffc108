/*
 * Turns the "subscriptionList" field of a response into SubscribeLocalDBBean items and passes them
 * to the view's showSubscribes.
 */
package com.telrotra.module.main.presenter;

import com.google.gson.JsonParseException;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CollectListCallback implements ResponseCallback {
    final CollectPresenter presenter;

    CollectListCallback(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject object) {
        try {
            List list = (List)ApiConfig.gson.fromJson(object.getString("subscriptionList"), (new CollectListType(this)).getType());
            // When Gson yields null the view gets an empty list instead. A null list therefore
            // reaches the view only for a missing key, a parse error or a failed request.
            if (list == null) {
                list = new ArrayList();
            }

            this.presenter.view.showSubscribes(list);
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            this.presenter.view.showSubscribes(null);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean bean) {
        this.presenter.view.showSubscribes(null);
    }
}
