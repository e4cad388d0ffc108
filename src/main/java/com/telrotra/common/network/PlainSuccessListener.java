/*
 * Passes each successful JSON response to ResponseCallback.onSuccess, first logging it through
 * LogUtil. Null responses are forwarded without logging.
 */
package com.telrotra.common.network;

import com.android.volley.Response;
import com.telrotra.common.util.LogUtil;

import org.json.JSONObject;

final class PlainSuccessListener implements Response.Listener<JSONObject> {
    final ResponseCallback callback;

    PlainSuccessListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            LogUtil.logDebug("volley", "sucess=" + response.toString());
        }
        callback.onSuccess(response);
    }

}
