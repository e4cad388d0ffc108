/*
 * Starts a new hot-news request through the fragment's presenter when the hot frame is pulled
 * down; DiscoverFragment2.onRefreshed calls refreshComplete on that frame.
 */
package com.telrotra.module.discover.view.fragment;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class HotRefreshHandler extends PtrDefaultHandler {

    final DiscoverFragment2 owner;

    HotRefreshHandler(DiscoverFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.presenter.refresh();
    }
}
