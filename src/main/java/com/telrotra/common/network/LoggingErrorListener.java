/*
 * Reports a Volley error to ResponseCallback.onFailure. It passes the ErrorResponeBean decoded
 * from the UTF-8 JSON response body, or null when there is no body or decoding fails.
 */
package com.telrotra.common.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.telrotra.common.util.LogUtil;

import java.io.UnsupportedEncodingException;

final class LoggingErrorListener implements Response.ErrorListener {
    final ResponseCallback callback;

    LoggingErrorListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This is logged for every error, before checking whether any response body exists.
        LogUtil.logDebug("volley","onErrorResponse");
        if (error.networkResponse != null && error.networkResponse.data != null) {
            // The header log sits outside the try, so it is written even when the body later fails
            // to parse.
            LogUtil.logDebug("volley","ErrorHeader="+error.networkResponse.headers.toString());
            try {
                ErrorResponeBean responeBean = ApiConfig.gson.fromJson(new String(error.networkResponse.data, "utf8"), ErrorResponeBean.class);
                if (responeBean != null){
                    LogUtil.logDebug("volley","errorMessage="+responeBean.getErrorMessage()+" errorCode="+responeBean.getErrorCode());
                }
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
