package com.telrotra.module.discover.view.fragment;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class TodayLoadMoreListener implements OnLoadMoreListener {
    final DiscoverListFragment2 fragment;

    TodayLoadMoreListener(DiscoverListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadMore() {
        fragment.presenter.loadTodayLists(fragment.markDate, fragment.pageNo);
    }
}
