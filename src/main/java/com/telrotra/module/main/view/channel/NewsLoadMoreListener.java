package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.loadmore.j;

class NewsLoadMoreListener implements j {
    private final NewsListFragment2 owner;

    NewsLoadMoreListener(NewsListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // No request is made for more items here.
        owner.ptrFrame.c(false);
    }
}
