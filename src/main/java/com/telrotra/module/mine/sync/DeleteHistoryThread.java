/*
 * Deletes the history entries whose ids are in the given list on a worker thread, then posts a
 * DeleteHistoryCallback to the repository's handler. The raw list holds the Strings passed to
 * deleteHistory.
 */
package com.telrotra.module.mine.sync;

import com.telrotra.common.db.ResultCallback;

import java.util.List;

class DeleteHistoryThread extends Thread {
    final WatchHistoryRepositoryImpl repository;
    final List ids;
    final ResultCallback callback;

    DeleteHistoryThread(WatchHistoryRepositoryImpl repository, List ids, ResultCallback callback) {
        super();
        this.repository = repository;
        this.ids = ids;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        repository.historyDb.deleteWatchHistories(ids);
        repository.handler.post(new DeleteHistoryCallback(this));
    }
}
