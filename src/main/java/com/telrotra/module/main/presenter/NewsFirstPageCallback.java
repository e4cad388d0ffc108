/*
 * Handles the first-page news reply. It reads the newsList field as a JSON string, deserializes it
 * with Gson into NewBean objects, normalizes them with NewsConverter and shows them. A missing
 * field, bad JSON or a network failure ends in stopLoading instead.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class NewsFirstPageCallback implements ResponseCallback {
    final NewsListPresenter presenter;

    NewsFirstPageCallback(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // The TypeToken subclass keeps List<NewBean> available at runtime, which Gson needs
            // because a plain List class would lose the element type.
            Type type = new NewsFirstPageTypeToken(this).getType();
            List<NewBean> newList = ApiConfig.gson
                    .fromJson(response.getString("newsList"), type);
            NewsConverter.normalizeList(newList);
            // The first page always reports snapshot 0 and never reads snapShotNumber from the
            // reply, unlike NewsPageCallback.
            presenter.view.showNewNews(newList, 0);
        } catch (Exception e) {
            e.printStackTrace();
            presenter.view.stopLoading();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.stopLoading();
    }
}
