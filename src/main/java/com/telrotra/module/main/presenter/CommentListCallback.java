/*
 * Parses a comment reply into two lists, one from "wonderfulComments" and one from
 * "commonComments", plus the total count, and passes them to the content view in one call. A parse
 * problem or a request failure reaches the view as a false flag with null lists.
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

class CommentListCallback implements ResponseCallback {
    final ContentPresenter presenter;

    CommentListCallback(ContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
        List<CommentBean> commentBeans = new ArrayList<>();
        List<CommentBean> commentBeans2 = new ArrayList<>();
        // The catch branch passes this value on; it is read after both lists, so a parse failure
        // reports 0.
        int commentCount = 0;
        try {
            // Gson needs the token's full generic type; with a plain List class the elements would
            // come back as untyped maps.
            Type typeList = new CommentListTypeToken(this).getType();
            commentBeans = ApiConfig.gson.fromJson(
                    resultObj.optJSONArray("wonderfulComments").toString(), typeList);
            commentBeans2 = ApiConfig.gson.fromJson(
                    resultObj.optJSONArray("commonComments").toString(), typeList);
            // optInt gives 0 when the key is missing or not a number.
            commentCount = resultObj.optInt("commentCount");
            if (presenter.view != null) {
                presenter.view.onCommentsLoaded(true, commentBeans, commentBeans2, commentCount, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (presenter.view != null) {
                // No error bean is passed here, unlike onFailure.
                presenter.view.onCommentsLoaded(false, null, null, commentCount, null);
            }
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        if (presenter.view != null) {
            presenter.view.onCommentsLoaded(false, null, null, 0, errorResponeBean);
        }
    }
}
