/*
 * Receives the reply to ChannelListPresenter.requestChannels. A success is posted to the
 * presenter's mainHandler as a ChannelSuccessRunnable. A failure only shows a toast and leaves the
 * view unchanged.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.ToastUtil2;

import org.json.JSONObject;

class ChannelRequestCallback implements ResponseCallback {
    final ChannelListPresenter presenter;

    ChannelRequestCallback(ChannelListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final JSONObject response) {
        // Posting instead of calling directly makes handleChannels run on the handler's thread,
        // whatever thread delivered the response.
        presenter.mainHandler.post(new ChannelSuccessRunnable(this, response));
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        ToastUtil2.show(presenter.context, "请求频道失败");
    }
}
