/*
 * Reports the outcome of a comment action to the content view as one flag: true for any successful
 * reply, whatever its body, and false on failure. Both paths check the view for null first, so a
 * reply that arrives with no view is dropped.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class CommentActionCallback implements ResponseCallback {
    final ContentPresenter presenter;

    CommentActionCallback(ContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
        if (presenter.view != null) {
            presenter.view.onCommentActionResult(true);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        if (presenter.view != null) {
            presenter.view.onCommentActionResult(false);
        }
    }
}
