/*
 * Parses the "mediaList" field of a response into SubscribeBean items for MediaNoDetailPresenter's
 * view.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the media list response. Errors and failures are both reported through
 * showSubscriptionList with null.
 */
class MediaListCallback implements ResponseCallback {
    final MediaNoDetailPresenter presenter;

    MediaListCallback(MediaNoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject object) {
        try {
            // The subscription-list callbacks replace a null Gson result with an empty list, but
            // this one passes it to the view unchanged. The view may therefore get null for an
            // empty field as well.
            List list = (List)ApiConfig.gson.fromJson(object.getString("mediaList"), (new MediaListType(this)).getType());
            this.presenter.view.showSubscriptionList(list);
        } catch (JSONException e) {
            e.printStackTrace();
            this.presenter.view.showSubscriptionList(null);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean bean) {
        this.presenter.view.showSubscriptionList(null);
    }
}
