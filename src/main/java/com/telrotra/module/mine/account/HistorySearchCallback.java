package com.telrotra.module.mine.account;

import com.telrotra.common.db.ResultCallback;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

import java.util.List;

/**
 * Shows title-search matches through onSearchResult, separate from the main list. A null view or
 * an error produces no update.
 */
class HistorySearchCallback implements ResultCallback<List<MineWatchHistoryBean>> {
    final WatchHistoryPresenter presenter;

    HistorySearchCallback(WatchHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<MineWatchHistoryBean> result) {
        if (presenter.view != null) {
            presenter.view.onSearchResult(result);
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
