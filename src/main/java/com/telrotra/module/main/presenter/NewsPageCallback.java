/*
 * Handles a snapshot-based page reply. It parses newsList into NewBean objects, reads
 * snapShotNumber, normalizes the list and passes both to showMoreNews. Any JSON, Gson or network
 * failure ends in stopLoading.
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

class NewsPageCallback implements ResponseCallback {
    final NewsListPresenter presenter;

    NewsPageCallback(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new NewsPageTypeToken(this).getType();
            List<NewBean> newsList = ApiConfig.gson
                    .fromJson(response.getString("newsList"), type);
            // This is read before the list is shown. A reply that has items but no snapShotNumber
            // throws JSONException, and none of its items reach the view.
            long newSnapshot = response.getLong("snapShotNumber");
            NewsConverter.normalizeList(newsList);
            presenter.view.showMoreNews(newsList, newSnapshot);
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
