package com.telrotra.module.live.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.telrotra.common.network.ApiConfig;

class CancelFilter implements RequestQueue.RequestFilter {
    final ChannelRequest owner;

    CancelFilter(ChannelRequest request) {
        super();
        this.owner = request;
    }

    /**
     * Matches only the pending programme-list requests, so cancelAll with this filter leaves the
     * other requests in the shared queue (watch reports, other screens) alone.
     */
    @Override
    public boolean apply(Request<?> request) {
        return request.getUrl().startsWith(ApiConfig.liveMenuUrl);
    }
}
