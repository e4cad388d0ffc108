/*
 * Volley success listener for DiscoverModel.getMoreLiveLists. It passes the JSON reply straight to
 * the stored callback.
 */
package com.telrotra.module.discover.model;

import com.android.volley.Response;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class LiveSuccessListener implements Response.Listener {

    final DiscoverModel model;
    final ResponseCallback callback;

    LiveSuccessListener(final DiscoverModel model, final ResponseCallback responseCallback){
        this.model = model;
        this.callback = responseCallback;
    }

    @Override
    public void onResponse(Object s) {
        // The raw Listener type hands over an Object. The cast holds because the request is a
        // JsonObjectRequest, which delivers a JSONObject.
        deliverSuccess((JSONObject)s);
    }
    public void deliverSuccess(JSONObject response) {
        callback.onSuccess(response);}
}
