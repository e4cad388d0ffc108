/*
 * Response callback tied to a LivePresenter. Both handlers are empty, so results and errors are
 * dropped, and the owner is only stored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class SilentCallback implements ResponseCallback {
    final LivePresenter owner;

    SilentCallback(LivePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
