/*
 * Receives one request's result: the JSON body on success, or a possibly null error bean on
 * failure.
 */
package com.telrotra.common.network;

import org.json.JSONObject;

public interface ResponseCallback {
    void onSuccess(JSONObject response);

    void onFailure(ErrorResponeBean errorResponeBean);
}
