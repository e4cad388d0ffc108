/*
 * Relays the result of an add-subscription request to the discover view. It echoes back the bean
 * and list position it was created with, so the view can update that row.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class AddSubscriptionCallback implements ResponseCallback {
    final DiscoverSubscribePresenter presenter;
    final SubscribeLocalDBBean bean;
    final int position;

    AddSubscriptionCallback(DiscoverSubscribePresenter presenter, SubscribeLocalDBBean bean, int position) {
        this.presenter = presenter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject object) {
        this.presenter.view.onSubscribeResult(this.bean, this.position);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        // Failure is signaled by a null bean and position -1, so the view must check for these
        // before using them to index its list.
        this.presenter.view.onSubscribeResult((SubscribeLocalDBBean)null, -1);
    }
}
