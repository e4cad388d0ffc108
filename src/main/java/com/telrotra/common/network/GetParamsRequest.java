/*
 * sendJsonRequest uses this request for every non-POST call. Unless the caller supplied headers,
 * each getHeaders call builds fresh signed headers over the URL with its query parameters
 * appended, using GET as the signed method.
 */
package com.telrotra.common.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

final class GetParamsRequest extends ApiJsonRequest {
    final Map headers;
    final String url;
    final Map params;

    GetParamsRequest(String url, Map params, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, Map headers, String url1, Map params1) {
        super(url, params, responseListener, errorListener);
        this.headers = headers;
        this.url = url1;
        this.params = params1;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Caller-supplied headers replace the signed set entirely.
        if (headers == null) {
            return VolleyRequests.buildHeaders(VolleyRequests.appendQueryParams(url, params), null, "GET");
        } else {
            return headers;
        }
    }
}
