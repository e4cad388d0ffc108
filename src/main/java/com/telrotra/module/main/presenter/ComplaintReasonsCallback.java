/*
 * Parses the reasons reply into a bean and shows its reason list in the complaint view; a request
 * failure shows null instead.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.main.bean.ComplaintReasonBean;

import org.json.JSONObject;

class ComplaintReasonsCallback implements ResponseCallback {
    final ComplaintPresenter presenter;

    ComplaintReasonsCallback(ComplaintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A Gson parse error here is not caught, so the view is not told.
        ComplaintReasonBean reasonBean = ApiConfig.gson.fromJson(json.toString(),
                ComplaintReasonBean.class);
        if (presenter.view != null) {
            // A null list from the bean reaches the view the same way as a failure does.
            presenter.view.showReasons(reasonBean.getReasonList());
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        if (presenter.view != null) {
            presenter.view.showReasons(null);
        }
    }
}
