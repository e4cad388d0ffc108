/*
 * Pull-to-refresh handler for LiveListFragment: each pull resets the page to 1 and reloads it, and
 * that result then replaces the list.
 */
package com.telrotra.module.live.view.recommend;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class RefreshHandler extends PtrDefaultHandler {
    private final LiveListFragment owner;

    RefreshHandler(LiveListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.page = 1;
        owner.presenter.loadChannelList(owner.page);
    }
}
