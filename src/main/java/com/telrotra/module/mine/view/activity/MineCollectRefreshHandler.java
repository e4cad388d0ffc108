package com.telrotra.module.mine.view.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.c_2;

/**
 * Bound to MineCollectActivity; a does nothing and b always returns false.
 */
class MineCollectRefreshHandler extends c_2 {
    final MineCollectActivity activity;

    MineCollectRefreshHandler(MineCollectActivity activity) {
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
