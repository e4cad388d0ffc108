/*
 * Pull-to-refresh handler for the watch history screen. checkCanDoRefresh always returns false, so
 * the frame is never told a refresh may start, and onRefreshBegin is empty.
 */
package com.telrotra.module.mine.view.activity;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class MineWatchHistoryRefreshHandler extends PtrDefaultHandler {
    final MineWatchHistoryActivity activity;

    MineWatchHistoryRefreshHandler(MineWatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }
}
