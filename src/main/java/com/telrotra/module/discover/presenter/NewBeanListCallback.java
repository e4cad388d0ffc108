/*
 * Decodes the subscribed news list from the response's "result" string into NewBean objects and
 * normalizes them with NewsConverter. It then hands them to the presenter's view; on any failure
 * the view gets null instead.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class NewBeanListCallback implements ResponseCallback {
    final SubscribedNewsPresenter presenter;

    NewBeanListCallback(SubscribedNewsPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onSuccess(JSONObject object) {
        List<NewBean> NewBeanList;
        try {
            Type listType = new NewBeanListCallbackToken(this).getType();
            NewBeanList = ApiConfig.gson.fromJson(object.getString("result"), listType);
            NewsConverter.normalizeList(NewBeanList);
            presenter.view.onSubscribedNewsLoaded(NewBeanList);
        } catch (Exception e) {
            e.printStackTrace();
            presenter.view.onSubscribedNewsLoaded(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorBean) {
        presenter.view.onSubscribedNewsLoaded(null);
    }
}
