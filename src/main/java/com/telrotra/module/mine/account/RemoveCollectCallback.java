/*
 * Finishes a signed-in removal: only after the server confirms are the same ids removed from the
 * local repository and success reported. On failure the local favorites are kept and the view is
 * told the delete failed.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import java.util.List;

import org.json.JSONObject;

class RemoveCollectCallback implements ResponseCallback {
    final CollectPresenter presenter;
    final List ids;

   RemoveCollectCallback (CollectPresenter param, List ids) {
        this.presenter = param;

        this.ids = ids;
    }

    @Override
    public void onSuccess(JSONObject result) {
        presenter. repository. removeFavorites(ids);
        presenter. view. onDeleteResult(true);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter. view. onDeleteResult(false);
    }
}
