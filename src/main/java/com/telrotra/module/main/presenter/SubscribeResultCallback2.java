/*
 * Returns the outcome of a subscribe call to SubscribePresenter's view: the bean that was sent on
 * success, null on failure. The response body is not read.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.SubscribeBean;

import org.json.JSONObject;

class SubscribeResultCallback2 implements ResponseCallback {
    final SubscribePresenter presenter;
    final SubscribeBean bean;

    SubscribeResultCallback2(SubscribePresenter presenter, SubscribeBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void onSuccess(JSONObject json) {
        presenter.view.onSubscribeResult(bean);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onSubscribeResult(null);
    }
}
