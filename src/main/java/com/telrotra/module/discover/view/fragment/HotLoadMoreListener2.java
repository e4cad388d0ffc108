/*
 * Load-more listener for DiscoverListFragment3 that defers the fetch by posting
 * HotLoadMoreRunnable on the fragment's handler to run one second later.
 */
package com.telrotra.module.discover.view.fragment;

class HotLoadMoreListener2 implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final DiscoverListFragment3 fragment;

    HotLoadMoreListener2(DiscoverListFragment3 discoverListFragment) {
        this.fragment = discoverListFragment;
    }

    @Override
    public void loadMore() {
        fragment.handler.postDelayed(new HotLoadMoreRunnable(this), 1000L);
    }
}
