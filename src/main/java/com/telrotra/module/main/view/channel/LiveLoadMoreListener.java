/*
 * Handles the pull-up gesture on LiveListFragment's list by posting LiveLoadMoreTask on the
 * fragment's handler with a one-second delay.
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LiveLoadMoreListener implements OnLoadMoreListener {
    final LiveListFragment host;

    LiveLoadMoreListener(LiveListFragment host) {
        this.host = host;
    }

    @Override
    public void loadMore() {
        host.handler.postDelayed(new LiveLoadMoreTask(this), 1000);
    }
}
