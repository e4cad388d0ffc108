/*
 * A POST request whose headers, unless the caller supplied them, are built at each getHeaders call
 * and signed over the JSON text of the params map.
 */
package com.telrotra.common.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

final class JsonBodyRequest extends ApiJsonRequest {
    final Map params;
    final Map headers;
    final String url;

    JsonBodyRequest(int requestMethod, String queryParams, Map params, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, Map headers,
                    Map params1, String url) {
        super(requestMethod, queryParams, params, responseListener, errorListener);
        this.headers = headers;
        this.params = params1;
        this.url = url;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (headers == null) {

            // With params, the signed body digest covers new JSONObject(params).toString().
            // Without them, the string to sign ends after the timestamp, as for a request with no
            // body.
            if (params != null) {
                return VolleyRequests.buildHeaders(url, new JSONObject(params).toString(), "POST");
            }
            return VolleyRequests.buildHeaders(url, null, "POST");

        } else {
            return headers;
        }
    }
}
