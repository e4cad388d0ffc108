/*
 * Volley error listener for the live load-more request queued by DiscoverModel.getMoreLiveLists.
 */
package com.telrotra.module.discover.model;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telrotra.common.network.ResponseCallback;

class LiveErrorListener implements Response.ErrorListener{

    final DiscoverModel model;
    final ResponseCallback callback;

    LiveErrorListener(final DiscoverModel model, final ResponseCallback responseCallback){
        this.model = model;
        this.callback = responseCallback;
    }
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The VolleyError is dropped and null is passed on, so the callback cannot tell what kind
        // of failure occurred.
        callback.onFailure(null);
    }
}
