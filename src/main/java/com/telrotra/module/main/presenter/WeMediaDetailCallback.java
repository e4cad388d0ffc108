/*
 * Parses the whole media-detail reply with Gson into one SubscribeLocalDBBean and passes it to
 * showWeMediaDetail. A network failure, or any exception while parsing or showing, passes null
 * instead, so null reaches the view whenever no detail could be produced.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class WeMediaDetailCallback implements ResponseCallback {
    final MediaNoDetailPresenter presenter;

    WeMediaDetailCallback(MediaNoDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            SubscribeLocalDBBean mediaNODetialBeanList =ApiConfig.gson.fromJson(response.toString(), SubscribeLocalDBBean.class);
            presenter.view.showWeMediaDetail(mediaNODetialBeanList);
        } catch (Exception e) {
            presenter.view.showWeMediaDetail(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        presenter.view.showWeMediaDetail(null);
    }
}
