package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.SubscribeBean;

import org.json.JSONObject;

/**
 * On success, passes back the bean it was given so the view can update that item. On failure it
 * passes null through the same onSubscribed.
 */
class SubscribeBeanCallback implements ResponseCallback {
    final MediaNoDetailPresenter presenter;
    final SubscribeBean bean;

    SubscribeBeanCallback(MediaNoDetailPresenter presenter, SubscribeBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void onSuccess(JSONObject object) {
        this.presenter.view.onSubscribed(this.bean);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        this.presenter.view.onSubscribed((SubscribeBean)null);
    }
}
