/*
 * Load-more is not supported on this feed: each pull-up request ends at once with
 * loadMoreComplete(false) and fetches nothing.
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class NewsLoadMoreListener implements OnLoadMoreListener {
    private final NewsListFragment2 owner;

    NewsLoadMoreListener(NewsListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        owner.ptrFrame.loadMoreComplete(false);
    }
}
