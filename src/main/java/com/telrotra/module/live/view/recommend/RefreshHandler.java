package com.telrotra.module.live.view.recommend;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.c_2;

/**
 * Pull-to-refresh starts again from page 1, so the next load-more asks for page 2.
 */
class RefreshHandler extends c_2 {
    private final LiveListFragment owner;

    RefreshHandler(LiveListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        owner.page = 1;
        owner.presenter.loadChannelList(owner.page);
    }
}
