package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.loadmore.j;

class LoadMoreListener implements j {
    final NewsListFragment5 fragment;

    LoadMoreListener(NewsListFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.refreshLayout.c(false);
    }
}
