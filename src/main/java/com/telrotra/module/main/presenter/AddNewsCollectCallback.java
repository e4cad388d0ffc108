/*
 * Finishes a logged-in news favorite upload started by NewsPresenter.collectNews. On success it
 * broadcasts a collection update and, when a view is attached, reports the item's sid as
 * collected. Failures are ignored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import org.json.JSONObject;

class AddNewsCollectCallback implements ResponseCallback {
    final NewsPresenter owner;
    final NewBean newsBean;

    AddNewsCollectCallback(NewsPresenter owner, NewBean newsBean) {
        this.owner = owner;
        this.newsBean = newsBean;
    }

    @Override
    public void onSuccess(JSONObject response) {
        MineCollectActivity.sendUpdateBroadcast(this.owner.context);
        if (this.owner.view != null) {
            this.owner.view.onCollectChanged(true, this.newsBean.getSid());
        }

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
