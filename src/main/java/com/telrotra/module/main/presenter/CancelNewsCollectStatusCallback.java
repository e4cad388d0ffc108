/*
 * Finishes NewsPresenter.cancelCollect for a logged-in user. On success it drops the ids from
 * local favorites, broadcasts the change and, when a view is attached, reports newsId as
 * uncollected. On failure nothing changes.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.mine.view.activity.MineCollectActivity;

import java.util.List;

import org.json.JSONObject;

class CancelNewsCollectStatusCallback implements ResponseCallback {
    final NewsPresenter owner;
    final List ids;
    /**
     * Kept apart from ids because the view takes the int id, while the list holds it widened to
     * long.
     */
    final int newsId;

    CancelNewsCollectStatusCallback(NewsPresenter owner, List ids, int newsId) {
        this.owner = owner;
        this.ids = ids;
        this.newsId = newsId;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.owner.repository.removeFavorites(this.ids);
        MineCollectActivity.sendUpdateBroadcast(this.owner.context);
        if (this.owner.view != null) {
            this.owner.view.onUncollectChanged(true, this.newsId);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
    }
}
