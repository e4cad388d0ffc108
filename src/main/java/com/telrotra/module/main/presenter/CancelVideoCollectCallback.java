/*
 * Finishes VideoPresenter.cancelVideoCollect for a logged-in user. After the server deletes the
 * favorite, the local store drops the same ids and an update is broadcast. A non-null view then
 * gets setRefreshState(true), matching the offline path. Failures are ignored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import java.util.List;

import org.json.JSONObject;

class CancelVideoCollectCallback implements ResponseCallback {
    final VideoPresenter owner;
    final List ids;

    CancelVideoCollectCallback(VideoPresenter owner, List ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.owner.repository.removeFavorites(this.ids);
        MineCollectActivity.sendUpdateBroadcast(this.owner.context);
        if (this.owner.view != null) {
            this.owner.view.setRefreshState(true);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
