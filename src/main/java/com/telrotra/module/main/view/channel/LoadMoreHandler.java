/*
 * Load-more listener for NewsListFragment4 that fetches nothing; each request is closed at once
 * with loadMoreComplete(false).
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreHandler implements OnLoadMoreListener {
    final NewsListFragment4 owner;

    LoadMoreHandler(NewsListFragment4 newslistfragment4) {
        owner = newslistfragment4;
    }

    @Override
    public void loadMore() {
        owner.refreshLayout.loadMoreComplete(false);
    }
}
