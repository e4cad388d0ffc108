/*
 * Response callback tied to a LivePresenter. Its success and failure handlers are both empty, and
 * the owner is only stored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class NullCallback implements ResponseCallback {
    final LivePresenter owner;

    NullCallback(LivePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
