/*
 * Counts stored history entries on a worker thread and posts the number to the repository's
 * handler inside a CountHistoryCallback, so the DAO query stays off the caller's thread.
 */
package com.telrotra.module.mine.sync;

import com.telrotra.common.db.ResultCallback;

class CountHistoryThread extends Thread {
    final WatchHistoryRepositoryImpl repository;
    final ResultCallback callback;

    CountHistoryThread(WatchHistoryRepositoryImpl repository, ResultCallback callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        long count = repository.historyDb.countWatchHistory();
        repository.handler.post(new CountHistoryCallback(this, count));
    }
}
