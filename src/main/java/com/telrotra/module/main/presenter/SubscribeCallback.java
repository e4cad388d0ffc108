/*
 * Reports the outcome of a subscribe request for LocalSubscribePresenter. On success the view gets
 * an empty SubscribeBean and a mediaSubscribe log entry is uploaded with the media id. On failure
 * the view gets null.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.LogUploader;
import com.telrotra.module.main.bean.SubscribeBean;

import org.json.JSONObject;

class SubscribeCallback implements ResponseCallback {
    final LocalSubscribePresenter presenter;
    final long mediaId;

    SubscribeCallback(LocalSubscribePresenter presenter, long weMediaSid) {
        this.presenter = presenter;
        this.mediaId = weMediaSid;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // The new, empty bean only signals success; the response body is not read.
        presenter.view.onSubscribed(new SubscribeBean());
        // The media id is turned into a string by concatenation, and the API version is looked up
        // for the same log action.
        LogUploader.upload(LogUploader.LogAction.mediaSubscribe, mediaId + "",
                ApiConfig.getApiVersion(LogUploader.LogAction.mediaSubscribe));
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onSubscribed(null);
    }
}
