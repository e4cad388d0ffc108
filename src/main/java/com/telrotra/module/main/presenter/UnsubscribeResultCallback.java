/*
 * Reports the outcome of an unsubscribe request to MediaNoDetailPresenter's view and logs each
 * successful unsubscription.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.LogUploader;
import com.telrotra.module.main.bean.SubscribeBean;

import org.json.JSONObject;

class UnsubscribeResultCallback implements ResponseCallback {
    final MediaNoDetailPresenter presenter;
    final long mediaId;

    UnsubscribeResultCallback(MediaNoDetailPresenter presenter, long mediaId) {
        this.presenter = presenter;
        this.mediaId = mediaId;
    }

    @Override
    public void onSuccess(JSONObject object) {
        // Success passes a new empty SubscribeBean, not the removed item, so non-null means
        // success and null means failure.
        this.presenter.view.onUnsubscribed(new SubscribeBean());
        // After the view is updated, the log entry is sent with the media id as a string and the
        // API version configured for the mediaUnSubscibe action.
        LogUploader.upload(LogUploader.LogAction.mediaUnSubscibe, "" + this.mediaId, ApiConfig.getApiVersion(LogUploader.LogAction.mediaUnSubscibe));
    }

    @Override
    public void onFailure(ErrorResponeBean bean) {
        this.presenter.view.onUnsubscribed((SubscribeBean)null);
    }
}
