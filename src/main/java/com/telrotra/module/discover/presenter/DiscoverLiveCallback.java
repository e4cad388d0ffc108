package com.telrotra.module.discover.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.discover.bean.DiscoverLiveRequestBean;

import org.json.JSONObject;

class DiscoverLiveCallback implements ResponseCallback {
    final DiscoverLivePresenter presenter;

    DiscoverLiveCallback(DiscoverLivePresenter presenter) { this.presenter = presenter; }

    @Override
    public void onSuccess(JSONObject response) {
        // The whole response is parsed as the live bean. success is set here, not read from the
        // server.
        DiscoverLiveRequestBean responseBean = ApiConfig.gson.fromJson(response.toString(), DiscoverLiveRequestBean.class);
        responseBean.setSuccess(true);
        presenter.view.onLiveResult(responseBean);
    }

    @Override
    public void onFailure(ErrorResponeBean errorBean) {
        // No error bean is passed on, so the view sees only success false.
        DiscoverLiveRequestBean responseBean = new DiscoverLiveRequestBean();
        responseBean.setSuccess(false);
        presenter.view.onLiveResult(responseBean);
    }
}
