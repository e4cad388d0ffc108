/*
 * Receives the response of the sid status load; both bodies are empty, so the view gets neither
 * result nor error.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class SidInfoCallback implements ResponseCallback {
    final LiveDataPresenter presenter;

    SidInfoCallback(LiveDataPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponseBean) {
    }
}
