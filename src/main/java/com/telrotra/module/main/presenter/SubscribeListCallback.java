/*
 * Parses the mediaList field of the all-subscriptions response into SubscribeBean items and passes
 * them to SubscribePresenter's view as recommendations. Any exception while parsing gives the view
 * null, and so does a network failure.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.SubscribeBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class SubscribeListCallback implements ResponseCallback {

    final SubscribePresenter presenter;

    SubscribeListCallback(SubscribePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject json) {
        try {
            TypeToken<List<SubscribeBean>> typeToken = new SubscribeListTypeToken(this);

            Type type = typeToken.getType();
            List<SubscribeBean> allList = ApiConfig.gson.fromJson(json.getString("mediaList"), type);
            presenter.view.onRecommendLoaded(allList);
        } catch (Exception e) {
            presenter.view.onRecommendLoaded(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onRecommendLoaded(null);
    }
}
