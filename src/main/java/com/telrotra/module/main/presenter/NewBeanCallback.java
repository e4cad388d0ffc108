/*
 * Turns the whole response of VideoPresenter.submitRating into one NewBean and delivers it through
 * the view's onNewsLoaded.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.NewBean;

import org.json.JSONObject;

class NewBeanCallback implements ResponseCallback {
    final VideoPresenter owner;

    NewBeanCallback(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Any exception, whether from Gson or from the first onNewsLoaded call, leads to
        // onNewsLoaded(null), as a network failure does, so the view must accept null.
        try {
            NewBean bean = (NewBean) ApiConfig.gson.fromJson(response.toString(), NewBean.class);
            this.owner.view.onNewsLoaded(bean);
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.view.onNewsLoaded((NewBean) null);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        this.owner.view.onNewsLoaded((NewBean) null);
    }
}
