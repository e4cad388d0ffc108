package com.telrotra.module.mine.view.activity;

import com.chanven.lib.cptr.loadmore.j;

/**
 * Load-more callback that hands paging to the activity's presenter.
 */
class MineCollectLoadMoreListener implements j {
    final MineCollectActivity activity;

    MineCollectLoadMoreListener(MineCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.presenter.loadMore();
    }
}
