/*
 * Finishes NewsCollectPresenter.collectNews for a logged-in user by broadcasting a collection
 * update once the upload succeeds. This callback writes nothing to the local store, and failures
 * are silent.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import org.json.JSONObject;

class CollectNewsCallback implements ResponseCallback {
    final NewsCollectPresenter owner;

    CollectNewsCallback(NewsCollectPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        MineCollectActivity.sendUpdateBroadcast(this.owner.context);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
