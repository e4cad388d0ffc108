package com.telrotra.module.live.view.recommend;

import com.chanven.lib.cptr.loadmore.j;

/**
 * The page is incremented before each load-more request, so it counts pages requested.
 */
class LoadMoreListener implements j {
    private final LiveListFragment owner;

    LoadMoreListener(LiveListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.page++;
        owner.presenter.loadMoreChannels(owner.page);
    }
}
