/*
 * Reports the result of one subscribe request to SubscriptionPresenter's view and, only when it
 * succeeds, uploads a mediaSubscribe log entry. The position, bean and id are captured when the
 * request is made, so the reply can be matched to the row that sent it.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.LogUploader;

import org.json.JSONObject;

class AddSubscriptionCallback implements ResponseCallback {
    final SubscriptionPresenter presenter;
    final int position;
    final SubscribeLocalDBBean bean;
    final long subscriptionId;

    AddSubscriptionCallback(SubscriptionPresenter presenter, int position, SubscribeLocalDBBean bean, long subscriptionId) {
        this.presenter = presenter;
        this.position = position;
        this.bean = bean;
        this.subscriptionId = subscriptionId;
    }

    @Override
    public void onSuccess(JSONObject response) {
        presenter.view.onSubscribed(position, bean);
        // The log runs after the view is told. The id is sent as its decimal string, for example
        // 42 becomes "42".
        LogUploader.upload(LogUploader.LogAction.mediaSubscribe, subscriptionId+"", ApiConfig.getApiVersion(LogUploader.LogAction.mediaSubscribe));
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        // A position of -1 and a null bean mark failure, so the view must check them before
        // indexing its list.
        presenter.view.onSubscribed(-1, null);
    }
}
