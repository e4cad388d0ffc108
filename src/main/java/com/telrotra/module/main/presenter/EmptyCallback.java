/*
 * Response callback for NewsPresenter requests whose result is not used. Success and failure are
 * both ignored, and the owner is only stored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class EmptyCallback implements ResponseCallback {
    final NewsPresenter owner;

    EmptyCallback(NewsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
