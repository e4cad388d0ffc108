package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

/**
 * Reply to a channel's like or subscription request. Both outcomes are ignored; the detail page
 * shows nothing for them.
 */
class LiveActionCallback implements ResponseCallback {
    final VideoUrlPresenter presenter;

    LiveActionCallback(VideoUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
    }
}
