package com.telrotra.module.mine.account;

import com.telrotra.common.db.ResultCallback;

/**
 * Raw type, so any result counts as success and reports true. Failures report false.
 */
class DeleteCallback implements ResultCallback {
    final WatchHistoryPresenter presenter;

    DeleteCallback(WatchHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        if (presenter.view != null) {
            presenter.view.onDeleteResult(true);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (presenter.view != null) {
            presenter.view.onDeleteResult(false);
        }
    }
}
