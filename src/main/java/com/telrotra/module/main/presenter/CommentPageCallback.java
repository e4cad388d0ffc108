/*
 * Parses a further page of comments and passes only the "commonComments" list to the content view.
 * The "wonderfulComments" array is still parsed, so a missing or malformed one fails the whole
 * page. Parse errors and request failures both report false with a null list, and only request
 * failures carry the error bean.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.CommentBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class CommentPageCallback implements ResponseCallback {
    final ContentPresenter presenter;

    CommentPageCallback(ContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
        List<CommentBean> commentBeans = new ArrayList<>();
        List<CommentBean> commentBeans2 = new ArrayList<>();
        try {

            Type typeList = new CommentPageTypeToken(this).getType();
            // Parsed but not passed on; an error here still sends the page to the catch branch.
            commentBeans = ApiConfig.gson.fromJson(
                    resultObj.optJSONArray("wonderfulComments").toString(), typeList);
            commentBeans2 = ApiConfig.gson.fromJson(
                    resultObj.optJSONArray("commonComments").toString(), typeList);
            if (presenter.view != null) {
                // Only the common comments reach the view for this page.
                presenter.view.onCommentPageLoaded(true, commentBeans2, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (presenter.view != null) {
                presenter.view.onCommentPageLoaded(false, null, null);
            }
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        if (presenter.view != null) {
            presenter.view.onCommentPageLoaded(false, null, errorResponeBean);
        }
    }
}
