/*
 * Handles the first load of subscribed-media news from NewsPresenter.loadSubscribedNews. The
 * result array is parsed into NewBean items, passed through NewsConverter.normalizeList and
 * delivered through onSubscribedNewsLoaded.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class SubscribedNewsCallback implements ResponseCallback{
    final NewsPresenter presenter;

    SubscribedNewsCallback(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Type type = new SubscribedNewsType(this).getType();
            List<NewBean> subscribeBeen = ApiConfig.gson.fromJson(response.getString("result"), type);
            NewsConverter.normalizeList(subscribeBeen);
            // If onSubscribedNewsLoaded itself throws a RuntimeException, the catch below also
            // calls onNewsError. The view can then receive both calls for one reply.
            presenter.view.onSubscribedNewsLoaded(subscribeBeen);
        } catch (JSONException | RuntimeException e) {
            // JSON, Gson and converter errors are reported to the view.
            // Failure shares onNewsError with refresh.
            e.printStackTrace();
            presenter.view.onNewsError(new ArrayList<NewBean>());
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        // A network failure gets a new empty list, the same value as the parse-failure path.
        presenter.view.onNewsError(new ArrayList<NewBean>());
    }
}
