/*
 * Passes the hot frame's load-more gesture to the fragment's presenter, together with the current
 * hotNews list.
 */
package com.telrotra.module.discover.view.fragment;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class HotLoadMoreListener implements OnLoadMoreListener {

    final DiscoverFragment2 owner;

    HotLoadMoreListener(DiscoverFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void loadMore() {
        owner.presenter.loadMore(owner.hotNews);
    }
}
