package com.telrotra.module.live.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class CancelFilter implements RequestQueue.RequestFilter {
    final ChannelRequest owner;

    CancelFilter(ChannelRequest request) {
        super();
        this.owner = request;
    }

    /**
     * Returns true for every request, so cancelAll with this filter cancels every pending request.
     */
    @Override
    public boolean apply(Request<?> request) {
        return true;
    }
}
