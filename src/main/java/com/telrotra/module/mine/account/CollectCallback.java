/*
 * Passes the server's reply to the single-favorite upload started by addCollect on to the collect
 * view: success with no message, or failure with the failed-collect text.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class CollectCallback implements ResponseCallback {
    final CollectPresenter presenter;

   CollectCallback (CollectPresenter param) {
        this.presenter = param;

    }

    @Override
    public void onSuccess(JSONObject result) {
        presenter. view. onCollectChanged(true, null);

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter. view. onCollectChanged(false, "收藏失败");
    }
}
