/*
 * Carries the rows from refreshHistoryPage's offset and limit query to onMoreHistoryLoaded, the
 * same view entry the paged load uses, so the view cannot tell the two results apart.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.db.ResultCallback;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

import java.util.List;

class HistoryReloadCallback implements ResultCallback<List<MineWatchHistoryBean>> {
    final WatchHistoryPresenter presenter;

    HistoryReloadCallback(WatchHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<MineWatchHistoryBean> result) {
        if (presenter.view != null) {
            presenter.view.onMoreHistoryLoaded(result);
        }
    }

    /**
     * No error reaches the view; a failed range load is silent.
     */
    @Override
    public void onError(int code, String message) {
    }
}
