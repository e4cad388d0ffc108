/*
 * Runs on the presenter's handler thread after a channel request succeeds. It shows a toast and
 * passes the whole response, serialized back to a string, to handleChannels.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.util.ToastUtil2;

import org.json.JSONObject;

class ChannelSuccessRunnable implements Runnable {
    final JSONObject response;
    final ChannelRequestCallback callback;

    ChannelSuccessRunnable(ChannelRequestCallback callback, JSONObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        ToastUtil2.show(callback.presenter.context, "请求频道成功");
        callback.presenter.handleChannels(response.toString());
    }
}
