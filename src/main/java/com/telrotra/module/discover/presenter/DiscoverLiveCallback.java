/*
 * Decodes the live list response into a DiscoverLiveRequestBean and turns each item's validity
 * duration into an absolute time. It then gives the bean to the presenter's view with success set
 * to true.
 */
package com.telrotra.module.discover.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.discover.bean.DiscoverLiveBean;
import com.telrotra.module.discover.bean.DiscoverLiveRequestBean;

import org.json.JSONObject;

class DiscoverLiveCallback implements ResponseCallback {
    final DiscoverLivePresenter presenter;

    DiscoverLiveCallback(DiscoverLivePresenter presenter) { this.presenter = presenter; }

    @Override
    public void onSuccess(JSONObject response) {
        DiscoverLiveRequestBean responseBean = ApiConfig.gson.fromJson(response.toString(), DiscoverLiveRequestBean.class);
        if (responseBean.getResultList() != null) {
            for (DiscoverLiveBean bean : responseBean.getResultList()) {
                if (bean.getVideoValidTime() != -1) {
                    // Example: a value of 60000 received when the clock reads 1000000 becomes
                    // 1060000, while -1 is left as it is.
                    bean.setVideoValidTime(bean.getVideoValidTime() + System.currentTimeMillis());
                }
            }
        }
        responseBean.setSuccess(true);
        presenter.view.onLiveResult(responseBean);
    }

    @Override
    public void onFailure(ErrorResponeBean errorBean) {
        // Unlike the hot callback, the delivered bean carries only success false and no error
        // bean.
        DiscoverLiveRequestBean responseBean = new DiscoverLiveRequestBean();
        responseBean.setSuccess(false);
        presenter.view.onLiveResult(responseBean);
    }
}
