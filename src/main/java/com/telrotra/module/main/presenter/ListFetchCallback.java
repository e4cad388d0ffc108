/*
 * Parses the "list" array of a response from VideoPresenter.fetchVideoList into NewBean objects
 * and hands it to the view's showNewsList.
 */
package com.telrotra.module.main.presenter;

import com.google.gson.JsonParseException;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ListFetchCallback implements ResponseCallback {
    final VideoPresenter owner;

    ListFetchCallback(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A missing "list" key or malformed JSON is caught and shown as null, the same value a
        // network failure gives. Other runtime exceptions are not caught here.
        try {
            Type type = (new NewBeanListTypeToken(this)).getType();
            String json = response.getString("list");
            List list = (List) ApiConfig.gson.fromJson(json, type);
            this.owner.view.showNewsList(list);
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            this.owner.view.showNewsList(null);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        this.owner.view.showNewsList(null);
    }
}
