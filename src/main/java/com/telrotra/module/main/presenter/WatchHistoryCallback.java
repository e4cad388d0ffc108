/*
 * Called after CollectPresenter.saveWatchHistory stores a record. On success it broadcasts a
 * watch-history update through MineWatchHistoryActivity with the presenter's context; errors are
 * ignored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.db.ResultCallback;
import com.telrotra.module.mine.view.activity.MineWatchHistoryActivity;

class WatchHistoryCallback implements ResultCallback {
    final CollectPresenter presenter;

    WatchHistoryCallback(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        MineWatchHistoryActivity.sendUpdateBroadcast(this.presenter.context);
    }

    @Override
    public void onError(int code, String message) {
    }
}
