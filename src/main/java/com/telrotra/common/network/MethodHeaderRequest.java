/*
 * sendRequest builds this request with a ready-made string body. getHeaders either returns the
 * caller's headers unchanged or builds signed headers from the stored path, body and method.
 */
package com.telrotra.common.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

final class MethodHeaderRequest extends ApiJsonRequest {
    final Map headers;
    /**
     * This Volley method constant is kept separately from the one passed to the superclass and is
     * used only to pick the verb string that goes into the signature.
     */
    final int method;
    final String path;
    final String body;

    MethodHeaderRequest(int requestMethod, String queryParams, String params, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener,
                        Map headers, int method, String path, String body) {
        super(requestMethod, queryParams, params, responseListener, errorListener);
        this.headers = headers;
        this.method = method;
        this.path = path;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Headers are rebuilt on each call, so the signed timestamp reflects when Volley asks for
        // them.
        if (headers == null) {
            if (method == Request.Method.POST) {
                return VolleyRequests.buildHeaders(path, body, "POST");
            } else if (method == Request.Method.PUT) {
                return VolleyRequests.buildHeaders(path, body, "PUT");
            } else if (method == Request.Method.DELETE) {
                return VolleyRequests.buildHeaders(path, body, "DELETE");
            } else if (method == Request.Method.GET) {
                return VolleyRequests.buildHeaders(path, body, "GET");
            } else {
                // Any other method constant, such as PATCH, is signed as POST.
                return VolleyRequests.buildHeaders(path, body, "POST");
            }

        } else {
            return headers;
        }
    }
}
