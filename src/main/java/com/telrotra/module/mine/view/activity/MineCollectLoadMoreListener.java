package com.telrotra.module.mine.view.activity;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * Load-more callback. The presenter has no paging, so it reloads the whole list.
 */
class MineCollectLoadMoreListener implements OnLoadMoreListener {
    final MineCollectActivity activity;

    MineCollectLoadMoreListener(MineCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.presenter.loadCollects();
    }
}
