/*
 * Handles the server's subscription list for LocalSubscribePresenter. It parses the
 * subscriptionList field, copies each entry's media id into a fresh bean and passes the new list
 * to syncSubscriptions. A parse failure or a network failure reports a null sync result to the
 * view instead.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LocalSubscriptionCallback implements ResponseCallback {

    final LocalSubscribePresenter presenter;

    LocalSubscriptionCallback(LocalSubscribePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            TypeToken<List<SubscribeLocalDBBean>> typeToken = new LocalSubscriptionTypeToken(this);
            Type type = typeToken.getType();
            // getString throws JSONException when subscriptionList is missing; malformed content
            // makes Gson throw JsonParseException.
            List<SubscribeLocalDBBean> serverSubscriptions = ApiConfig.gson.fromJson(json.getString("subscriptionList"), type);

            // Gson gives null for a JSON null field. An empty list is used instead, so an empty
            // sync is still sent.
            if (serverSubscriptions == null) {
                serverSubscriptions = new ArrayList<>();
            }

            List<SubscribeLocalDBBean> result = new ArrayList<>();
            for (int i = 0; i < serverSubscriptions.size(); i++) {
                // Only the media id is carried over. The other fields come from the new bean, and
                // syncSubscriptions then sets the view time.
                SubscribeLocalDBBean dataBean = new SubscribeLocalDBBean();
                dataBean.setWeMediaSid(serverSubscriptions.get(i).getMediaId());
                result.add(dataBean);
            }

            presenter.syncSubscriptions(result);

        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            presenter.view.onSynced(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onSynced(null);
    }
}
