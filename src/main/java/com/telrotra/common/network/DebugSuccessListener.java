/*
 * Forwards each successful JSON response to ResponseCallback.onSuccess after logging it with
 * Android's Log. A null response skips the log but is still forwarded.
 */
package com.telrotra.common.network;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONObject;

final class DebugSuccessListener implements Response.Listener<JSONObject> {
    final ResponseCallback callback;

    DebugSuccessListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            Log.d("volley", response.toString());
        }
        callback.onSuccess(response);
    }
}
