/*
 * Reads history on a worker thread via getWatchHistoryByOffset with 0 and 10, then posts the list
 * back through LoadAllHistoryCallback. The cast requires the DAO to return an ArrayList.
 */
package com.telrotra.module.mine.sync;

import com.telrotra.common.db.ResultCallback;

import java.util.ArrayList;

class LoadAllHistoryThread extends Thread {
    final WatchHistoryRepositoryImpl repository;
    final ResultCallback callback;

    LoadAllHistoryThread(WatchHistoryRepositoryImpl repository, ResultCallback callback) {
        super();
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        ArrayList list = (ArrayList) repository.historyDb.getWatchHistoryByOffset(0, 10);
        repository.handler.post(new LoadAllHistoryCallback(this, list));
    }
}
