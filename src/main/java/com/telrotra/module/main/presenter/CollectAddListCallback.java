/*
 * Handles the server reply after favorites are deleted for a signed-in user. On success it removes
 * the same ids from the local favorite store, broadcasts the update and calls setRefreshing(true).
 * These match the local steps CollectPresenter.addCollectById takes when signed out. A failure
 * does nothing, so local data stays unchanged.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import java.util.List;

import org.json.JSONObject;

class CollectAddListCallback implements ResponseCallback {
    final CollectPresenter presenter;
    final List ids;

    CollectAddListCallback(CollectPresenter presenter, List ids) {
        this.presenter = presenter;
        this.ids = ids;
    }

    @Override
    public void onSuccess(JSONObject object) {
        this.presenter.collectModel.removeFavorites(this.ids);
        MineCollectActivity.sendUpdateBroadcast(this.presenter.context);
        if (this.presenter.view != null) {
            this.presenter.view.setRefreshing(true);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean bean) {
    }
}
