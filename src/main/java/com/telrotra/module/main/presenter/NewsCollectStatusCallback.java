/*
 * Handles the reply to NewsPresenter.queryCollectStatus. Success tells the view the like for
 * newsId holds, and failure deletes the LikeDao record for that id.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.db.LikeDao;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class NewsCollectStatusCallback implements ResponseCallback {
    final NewsPresenter owner;
    final int newsId;

    NewsCollectStatusCallback(NewsPresenter owner, int newsId) {
        this.owner = owner;
        this.newsId = newsId;
    }

    @Override
    public void onSuccess(JSONObject response) {
        this.owner.view.onLikeChanged(true, this.newsId);
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        (new LikeDao(MyApplication.getInstance())).deleteBySid(this.newsId);
    }
}
