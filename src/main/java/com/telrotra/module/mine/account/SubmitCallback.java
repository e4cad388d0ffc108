/*
 * Turns the feedback response into onSubmitSuccess or onSubmitFailed on the presenter's view;
 * neither the response body nor the error details are passed on.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class SubmitCallback implements ResponseCallback {
    final SubmitPresenter presenter;

    SubmitCallback(SubmitPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject resultJb) {
        presenter.view.onSubmitSuccess();
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onSubmitFailed();

    }
}
