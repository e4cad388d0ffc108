/*
 * Finishes VideoPresenter.collectVideo for a logged-in user. After the server accepts the upload
 * it broadcasts a collection update and calls the view's setLoadingState(true), the same call the
 * offline path makes. Failures do nothing.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import org.json.JSONObject;

class AddVideoCollectCallback implements ResponseCallback {
    final VideoPresenter owner;

    AddVideoCollectCallback(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        MineCollectActivity.sendUpdateBroadcast(this.owner.context);
        if (this.owner.view != null) {
            this.owner.view.setLoadingState(true);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
