package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.loadmore.j;

class LiveLoadMoreListener implements j {
    final LiveListFragment host;

    LiveLoadMoreListener(LiveListFragment host) {
        this.host = host;
    }

    @Override
    public void a() {
        // The next page is requested after a fixed 1000 ms delay.
        host.handler.postDelayed(new LiveLoadMoreTask(this), 1000);
    }
}
