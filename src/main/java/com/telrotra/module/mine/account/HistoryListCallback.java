/*
 * Delivers the full watch-history list from loadHistory to onHistoryLoaded on the presenter's
 * current view, and skips the update when that view is null.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.db.ResultCallback;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

import java.util.List;

class HistoryListCallback implements ResultCallback<List<MineWatchHistoryBean>> {
    final WatchHistoryPresenter presenter;

    HistoryListCallback(WatchHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<MineWatchHistoryBean> result) {
        if (presenter.view != null) {
            presenter.view.onHistoryLoaded(result);
        }
    }

    /**
     * Errors are dropped, so a failed full load leaves the view's list as it was.
     */
    @Override
    public void onError(int code, String message) {

    }
}
