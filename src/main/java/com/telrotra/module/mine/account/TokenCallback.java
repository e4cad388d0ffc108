/*
 * Receives the reply to ProfileEditPresenter.fetchUploadToken: on success it reads the response's
 * "token" field into a local variable, and on failure it does nothing.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class TokenCallback implements ResponseCallback {
    final ProfileEditPresenter presenter;

    TokenCallback(ProfileEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        String token = jsonObject.optString("token");
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {

    }
}
