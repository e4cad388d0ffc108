/*
 * Handles the server reply after a favorite is uploaded for a signed-in user. On success it
 * broadcasts the collect-list update and calls setEmpty(true). These are the same steps
 * CollectPresenter.addCollect takes directly for a signed-out user. Failures are ignored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import org.json.JSONObject;

class CollectAddCallback implements ResponseCallback {
    final CollectPresenter presenter;

    CollectAddCallback(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject object) {
        MineCollectActivity.sendUpdateBroadcast(this.presenter.context);
        // The presenter's view may be null, hence the check.
        if (this.presenter.view != null) {
            this.presenter.view.setEmpty(true);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean bean) {
    }
}
