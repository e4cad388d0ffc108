/*
 * Finishes NewsCollectPresenter.cancelCollect for a logged-in user. Once the server confirms the
 * deletion, the same id list is removed from the local favorites store and a collection update is
 * broadcast. A failure leaves local favorites untouched.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import java.util.List;

import org.json.JSONObject;

class CancelNewsCollectCallback implements ResponseCallback {
    final NewsCollectPresenter owner;
    final List ids;

    CancelNewsCollectCallback(NewsCollectPresenter owner, List ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.owner.repository.removeFavorites(this.ids);
        MineCollectActivity.sendUpdateBroadcast(this.owner.context);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
