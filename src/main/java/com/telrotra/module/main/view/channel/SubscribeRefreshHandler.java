/*
 * Connects the pull-to-refresh gesture of SubscribeListFragment to refreshData, so pulling down
 * reloads by the current login state.
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

/**
 * 下拉刷新处理
 */
class SubscribeRefreshHandler extends PtrDefaultHandler {
    final SubscribeListFragment fragment;

    SubscribeRefreshHandler(SubscribeListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refreshData();
    }
}
