/*
 * Handles SubscribedNewsPresenter's refresh reply. The result array is parsed into NewBean items,
 * passed through NewsConverter.normalizeList and delivered through onRefreshed. onRefreshed also
 * receives null as the failure signal.
 */
package com.telrotra.module.discover.presenter;

import com.google.gson.JsonParseException;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SubscribedRefreshCallback implements ResponseCallback{
    final SubscribedNewsPresenter presenter;

    SubscribedRefreshCallback(SubscribedNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new SubscribedRefreshType(this).getType();
            List<NewBean> subscribeBeen = ApiConfig.gson.fromJson(response.getString("result"), type);
            // Only JSONException and JsonParseException are caught. A RuntimeException from
            // normalizeList or onRefreshed therefore leaves this method instead of reaching the
            // view as null.
            NewsConverter.normalizeList(subscribeBeen);
            presenter.view.onRefreshed(subscribeBeen);
        } catch (JSONException | JsonParseException e) {
            // Failures pass null to onRefreshed, where NewsRefreshCallback passes an empty list.
            e.printStackTrace();
            presenter.view.onRefreshed(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        // A network failure gives the same null as a parse failure.
        presenter.view.onRefreshed(null);
    }
}
