/*
 * sendRequest uses this listener. It logs each non-null JSON response through LogUtil, then
 * forwards the response, null included, to ResponseCallback.onSuccess.
 */
package com.telrotra.common.network;

import com.android.volley.Response;
import com.telrotra.common.util.LogUtil;

import org.json.JSONObject;

final class SuccessListener implements Response.Listener<JSONObject> {
    final ResponseCallback callback;

    SuccessListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            LogUtil.logDebug("volley", response.toString());
        }
        callback.onSuccess(response);
    }
}
