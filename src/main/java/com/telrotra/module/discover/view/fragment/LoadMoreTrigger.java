/*
 * Load-more listener for DiscoverLiveFragment. It waits one second, through a delayed post on the
 * fragment's RecyclerView, before FinishLoadMoreTask requests the next live items.
 */
package com.telrotra.module.discover.view.fragment;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class LoadMoreTrigger implements OnLoadMoreListener {

    final DiscoverLiveFragment controller;

    LoadMoreTrigger(final DiscoverLiveFragment controller){
        this.controller = controller;
    }

    @Override
    public void loadMore() {
        controller.recyclerView.postDelayed(new FinishLoadMoreTask(this), 1000L);
    }
}
