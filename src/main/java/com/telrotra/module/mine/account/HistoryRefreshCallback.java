/*
 * Hands one page requested by loadHistoryPage to onMoreHistoryLoaded rather than the full-list
 * onHistoryLoaded, and sends nothing while the presenter's view is null.
 */
package com.telrotra.module.mine.account;

import com.telrotra.common.db.ResultCallback;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

import java.util.List;

class HistoryRefreshCallback implements ResultCallback<List<MineWatchHistoryBean>> {
    final WatchHistoryPresenter presenter;

    HistoryRefreshCallback(WatchHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<MineWatchHistoryBean> result) {
        if (presenter.view != null) {
            presenter.view.onMoreHistoryLoaded(result);
        }
    }

    /**
     * Failures are ignored, so the view gets no result at all for this page.
     */
    @Override
    public void onError(int code, String message) {
    }
}
