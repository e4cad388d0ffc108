/*
 * After a local database operation succeeds, sends the watch-history update broadcast using the
 * news presenter's context; errors are ignored.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.db.ResultCallback;
import com.telrotra.module.mine.view.activity.MineWatchHistoryActivity;

class HistoryCallback implements ResultCallback {
    final NewsPresenter presenter;

    HistoryCallback(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        MineWatchHistoryActivity.sendUpdateBroadcast(presenter.context);
    }

    @Override
    public void onError(int code, String msg) {
        // Silently handle error
    }
}
