/*
 * Loads one page of history with getWatchHistoryPage(offset, limit) on a worker thread and posts
 * it back via LoadHistoryPageCallback. Offset and limit are the page and size given to
 * loadHistoryPage, passed unchanged, and the cast needs an ArrayList from the DAO.
 */
package com.telrotra.module.mine.sync;

import com.telrotra.common.db.ResultCallback;

import java.util.ArrayList;

class LoadHistoryPageThread extends Thread {
    final WatchHistoryRepositoryImpl repository;
    final int offset;
    final int limit;
    final ResultCallback callback;

    LoadHistoryPageThread(WatchHistoryRepositoryImpl repository, int offset, int limit, ResultCallback callback) {
        super();
        this.repository = repository;
        this.offset = offset;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        ArrayList list = (ArrayList) repository.historyDb.getWatchHistoryPage(offset, limit);
        repository.handler.post(new LoadHistoryPageCallback(this, list));
    }
}
