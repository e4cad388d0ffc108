/*
 * Parses the "set" array of a page from VideoPresenter.fetchPage into NewBean objects and appends
 * it through the view's appendNewsList.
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

class SetFetchCallback implements ResponseCallback {
    final VideoPresenter owner;

    SetFetchCallback(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // A missing "set" key or malformed JSON ends in appendNewsList(null), as a network failure
        // does. Other runtime exceptions, such as one thrown by the view, are not caught.
        try {
            Type type = (new NewBeanSetTypeToken(this)).getType();
            String json = response.getString("set");
            List list = (List) ApiConfig.gson.fromJson(json, type);
            this.owner.view.appendNewsList(list);
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            this.owner.view.appendNewsList(null);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        this.owner.view.appendNewsList(null);
    }
}
