/*
 * Loads history with getWatchHistoryByOffset(offset, limit) on a worker thread and posts the
 * result through LoadHistoryRangeCallback. loadHistoryRange passes its start as offset and its end
 * as limit unchanged, so start 10 and end 20 reach the DAO as 10 and 20.
 */
package com.telrotra.module.mine.sync;

import com.telrotra.common.db.ResultCallback;

import java.util.ArrayList;

class LoadHistoryRangeThread extends Thread {
    final WatchHistoryRepositoryImpl repository;
    final int offset;
    final int limit;
    final ResultCallback callback;

    LoadHistoryRangeThread(WatchHistoryRepositoryImpl repository, int offset, int limit, ResultCallback callback) {
        super();
        this.repository = repository;
        this.offset = offset;
        this.limit = limit;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        ArrayList list = (ArrayList) repository.historyDb.getWatchHistoryByOffset(offset, limit);
        repository.handler.post(new LoadHistoryRangeCallback(this, list));
    }
}
