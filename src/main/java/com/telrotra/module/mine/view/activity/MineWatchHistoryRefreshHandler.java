package com.telrotra.module.mine.view.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.c_2;

/**
 * Bound to MineWatchHistoryActivity; a does nothing and b always returns false.
 */
class MineWatchHistoryRefreshHandler extends c_2 {
    final MineWatchHistoryActivity activity;

    MineWatchHistoryRefreshHandler(MineWatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
    }

    @Override
    public boolean b(PtrFrameLayout frame, View content, View header) {
        return false;
    }
}
