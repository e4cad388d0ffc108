/*
 * Decodes a page of subscribed news from the response's "result" string into NewBean objects and
 * normalizes them. It passes them to view.onSubscribedNewsPageLoaded, or passes null on failure.
 */
package com.telrotra.module.discover.presenter;

import com.google.gson.JsonParseException;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class NewBeanPageCallback implements ResponseCallback {
    final SubscribedNewsPresenter presenter;

    NewBeanPageCallback(SubscribedNewsPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onSuccess(JSONObject object) {
        List<NewBean> NewBeanList;
        try {
            Type listType = new NewBeanPageCallbackToken(this).getType();
            NewBeanList = ApiConfig.gson.fromJson(object.getString("result"), listType);
            NewsConverter.normalizeList(NewBeanList);
            presenter.view.onSubscribedNewsPageLoaded(NewBeanList);
        } catch (JSONException | JsonParseException e) {
            e.printStackTrace();
            presenter.view.onSubscribedNewsPageLoaded(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorBean) {
        presenter.view.onSubscribedNewsPageLoaded(null);
    }
}
