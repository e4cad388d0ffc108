/*
 * Parses the mediaList field of the all-subscriptions response into local beans and hands them to
 * the view. Any exception, such as a missing field or bad JSON, gives the view null, and so does a
 * network failure.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class MediaListCallback2 implements ResponseCallback {

    final LocalSubscribePresenter presenter;

    MediaListCallback2(LocalSubscribePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            TypeToken<List<SubscribeLocalDBBean>> typeToken = new MediaListTypeToken(this);
            Type type = typeToken.getType();
            List<SubscribeLocalDBBean> allList = ApiConfig.gson.fromJson(json.getString("mediaList"), type);
            presenter.view.onMediaLoaded(allList);
        } catch (Exception e) {
            presenter.view.onMediaLoaded(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onMediaLoaded(null);
    }
}
