/*
 * Parses the "newsList" array of a page from NewsPresenter.loadNewsByIdAndTime, normalizes it with
 * NewsConverter and delivers it through onRefreshResult.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class NewsListCallback2 implements ResponseCallback {
    final NewsPresenter owner;

    NewsListCallback2(NewsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Every exception falls back to onRefreshComplete, the same call a network failure makes,
        // so on any error the view gets no list. This covers a missing key, Gson, normalizeList
        // and the view itself.
        try {
            Type type = (new NewsListTypeToken(this)).getType();
            String json = response.getString("newsList");
            List list = (List) ApiConfig.gson.fromJson(json, type);
            NewsConverter.normalizeList(list);
            this.owner.view.onRefreshResult(list);
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.view.onRefreshComplete();
        }

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        this.owner.view.onRefreshComplete();
    }
}
