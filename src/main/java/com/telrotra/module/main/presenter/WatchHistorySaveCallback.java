/*
 * Finishes VideoPresenter.saveWatchHistory. A successful save broadcasts a watch-history update
 * using the presenter's application context, and errors are ignored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.db.ResultCallback;
import com.telrotra.module.mine.view.activity.MineWatchHistoryActivity;

class WatchHistorySaveCallback implements ResultCallback {
    final VideoPresenter owner;

    WatchHistorySaveCallback(VideoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        MineWatchHistoryActivity.sendUpdateBroadcast(this.owner.context);
    }

    @Override
    public void onError(int code, String message) {
    }
}
