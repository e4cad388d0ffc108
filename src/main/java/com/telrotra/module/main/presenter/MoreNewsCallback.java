/*
 * Handles a further page of news found by keyword. It parses "items" into news beans, normalises
 * them with NewsConverter and passes them with the parsed "total" to showMoreNews. A failed
 * request also ends in finishLoading.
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

class MoreNewsCallback implements ResponseCallback {
    final NewsListPresenter2 presenter;

    MoreNewsCallback(NewsListPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
        List<NewBean> newsList = null;
        // A missing field, bad JSON or a non-numeric "total" falls through to finishLoading, so
        // nothing is appended.
        try {

            Type typeList = new MoreNewsTypeToken(this).getType();
            newsList = ApiConfig.gson.fromJson(resultObj.getString("items"), typeList);
            NewsConverter.normalizeList(newsList);
            // total is parsed from a string, so "42" gives 42; it is read after the list, so the
            // view gets both or neither.
            presenter.view.showMoreNews(newsList, Integer.parseInt(resultObj.getString("total")));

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
