/*
 * Maps a Volley error to ResponseCallback.onFailure. It passes the ErrorResponeBean parsed from
 * the UTF-8 JSON body when a body exists, and null when there is none or it cannot be read.
 */
package com.telrotra.common.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.telrotra.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

final class ErrorResponseListener implements Response.ErrorListener {
    final ResponseCallback callback;

    ErrorResponseListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // Parsing runs before the header log, so a malformed body goes straight to the
                // catch and the headers are never logged.
                ErrorResponeBean responeBean = ApiConfig.gson.fromJson(new String(error.networkResponse.data, "utf8"), ErrorResponeBean.class);
                LogUtil.logDebug("volley", "ErrorHeader=" + error.networkResponse.headers.toString());
                if (responeBean != null) {
                    LogUtil.logDebug("volley", "errorMessage=" + responeBean.getErrorMessage() + " errorCode=" + responeBean.getErrorCode());
                }
                // The bean may be null, for example for an empty body.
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
