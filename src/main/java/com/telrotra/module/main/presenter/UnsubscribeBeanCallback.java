/*
 * Reports the result of MediaNoDetailPresenter.unsubscribe. On success the view gets back the bean
 * that was unsubscribed; on failure it gets null, and that is the only difference between the two
 * outcomes. The response body is ignored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.SubscribeBean;

import org.json.JSONObject;

class UnsubscribeBeanCallback implements ResponseCallback {
    final SubscribeBean bean;
    final MediaNoDetailPresenter presenter;

    UnsubscribeBeanCallback(MediaNoDetailPresenter presenter,SubscribeBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void onSuccess(JSONObject response) {
        presenter.view.onUnsubscribed(bean);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.onUnsubscribed(null);
    }
}
