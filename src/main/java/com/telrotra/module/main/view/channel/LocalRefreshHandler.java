/*
 * Connects the pull-to-refresh gesture of LocalSubscribeFragment to its loadSubscribes reload.
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

/**
 * 下拉刷新处理
 */
class LocalRefreshHandler extends PtrDefaultHandler {
    final LocalSubscribeFragment fragment;

    LocalRefreshHandler(LocalSubscribeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The declared Exception from loadSubscribes is only printed; the gesture callback never
        // rethrows it.
        try {
            fragment.loadSubscribes();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
