/*
 * Handles the first page of a keyword news search. It parses "items" into news beans with the
 * token's list type, normalises them, and shows them with the numeric "total" through showNews. A
 * failed request also ends in finishLoading.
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

class NewsListCallback3 implements ResponseCallback {
    final NewsListPresenter2 presenter;

    NewsListCallback3(NewsListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
        List<NewBean> newsList = null;
        // A missing "items" or "total", bad JSON or a non-numeric total all end in finishLoading,
        // so the view never gets half a result.
        try {
            Type typeList = new NewsListTypeToken2(this).getType();
            newsList = ApiConfig.gson.fromJson(resultObj.getString("items"), typeList);
            NewsConverter.normalizeList(newsList);
            // Integer.parseInt turns "15" into 15; a value such as "15.0" throws and ends in
            // finishLoading.
            presenter.view.showNews(newsList, Integer.parseInt(resultObj.getString("total")));

        } catch (Exception e) {
            e.printStackTrace();
            presenter.view.finishLoading();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        presenter.view.finishLoading();
    }
}
