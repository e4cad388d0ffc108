/*
 * Passes the server's reply to a batch favorite upload on to the collect view: success reports a
 * changed collection with no message, and failure reports no change along with the failed-collect
 * text.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class BatchCollectCallback implements ResponseCallback {
    final CollectPresenter presenter;

   BatchCollectCallback (CollectPresenter param) {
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
