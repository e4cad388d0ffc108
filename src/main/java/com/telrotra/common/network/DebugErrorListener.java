/*
 * Turns a Volley error into a ResponseCallback failure. When the error carries a response body,
 * the body is decoded as UTF-8 JSON into an ErrorResponeBean and handed to onFailure; otherwise
 * onFailure gets null. The headers are logged before parsing, so they appear even when the body is
 * not valid JSON.
 */
package com.telrotra.common.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.telrotra.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

final class DebugErrorListener implements Response.ErrorListener {
    final ResponseCallback callback;

    DebugErrorListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                LogUtil.logDebug("volley", "ErrorHeader=" + error.networkResponse.headers.toString());
                ErrorResponeBean responeBean = ApiConfig.gson.fromJson(new String(error.networkResponse.data, "utf8"), ErrorResponeBean.class);
                if (responeBean != null) {
                    LogUtil.logDebug("volley", "errorMessage=" + responeBean.getErrorMessage() + " errorCode=" + responeBean.getErrorCode());
                }
                // The bean can be null here, for example when the body is empty, and it is passed
                // on as is.
                callback.onFailure(responeBean);
            } catch (UnsupportedEncodingException | JsonParseException e) {
                e.printStackTrace();
                callback.onFailure(null);
            }
        } else {
            callback.onFailure(null);
        }
    }
}
