/*
 * Relays a subscription request's result to the presenter's listener, passing back the bean that
 * was subscribed. The reply body and error details are not read, so the listener learns only
 * success or failure for that bean.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.SubscribeBean;

import org.json.JSONObject;

class SubscribeResultCallback3 implements ResponseCallback {
    final SubscribePresenter2 presenter;
    final SubscribeBean bean;

    SubscribeResultCallback3(SubscribePresenter2 presenter, SubscribeBean subscribeBean) {
        this.presenter = presenter;
        this.bean = subscribeBean;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        presenter.listener.onSubscribeSuccess(bean);
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        presenter.listener.onSubscribeFailure(bean);
    }
}
