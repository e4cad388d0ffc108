/*
 * Handles a channel's programme-list response for the live data presenter, parsing the result
 * array into RemindOrderBean items for onRemindLoaded, or reporting an error to onRemindError.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;
import com.telrotra.module.live.bean.RemindOrderBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class RemindCallback implements ResponseCallback {
    final LiveDataPresenter presenter;

    RemindCallback(LiveDataPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            Type type = new RemindType(this).getType();
            // Parse errors, including a missing result key, go to onRemindError as failures do.
            List<RemindOrderBean> result = ApiConfig.gson.fromJson(jsonObject.getString("result"), type);
            // An empty result array is delivered as an empty list, not as an error.
            presenter.view.onRemindLoaded(result);
        } catch (Exception e) {
            e.printStackTrace();
            // null here marks a parse error, while a network failure passes the ErrorResponeBean
            // it received.
            presenter.view.onRemindError(null);
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponseBean) {
        presenter.view.onRemindError(errorResponseBean);
    }
}
