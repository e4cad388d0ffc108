package com.telrotra.module.live.view.recommend;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

/**
 * The page is incremented before each load-more request; a failed load puts it back
 * (LiveListFragment.onMoreChannelsLoaded).
 */
class LoadMoreListener implements OnLoadMoreListener {
    private final LiveListFragment owner;

    LoadMoreListener(LiveListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        owner.page++;
        owner.presenter.loadMoreChannels(owner.page);
    }
}
