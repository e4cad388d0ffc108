package com.telrotra.module.mine.account;

import com.telrotra.common.db.ResultCallback;

/**
 * Passes the counted result to showWatchHistoryCount. A null view or an error leaves the screen
 * unchanged.
 */
class CountCallback implements ResultCallback<Long> {
    final MinePresenter presenter;

    CountCallback(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Long result) {
        if (presenter.view != null) {
            presenter.view.showWatchHistoryCount(result.longValue());
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
