package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.c_2;

/**
 * 下拉刷新处理
 */
class SubscribeRefreshHandler extends c_2 {
    final SubscribeListFragment fragment;

    SubscribeRefreshHandler(SubscribeListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void a(PtrFrameLayout frame) {
        // A pull to refresh reruns the same login check and load as the first display.
        fragment.refreshData();
    }
}
