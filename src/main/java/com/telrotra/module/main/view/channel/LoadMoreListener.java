/*
 * Load-more listener for NewsListFragment5 that fetches nothing and ends each request at once with
 * loadMoreComplete(false).
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final NewsListFragment5 fragment;

    LoadMoreListener(NewsListFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        fragment.refreshLayout.loadMoreComplete(false);
    }
}
