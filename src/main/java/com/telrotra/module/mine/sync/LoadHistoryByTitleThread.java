/*
 * Runs searchWatchHistory with the given title on a worker thread, keeping the search off the
 * caller's thread. It posts the matching entries to the repository's handler in a
 * LoadHistoryByTitleCallback. No cast is applied, so any List the DAO returns is passed on.
 */
package com.telrotra.module.mine.sync;

import com.telrotra.common.db.ResultCallback;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

import java.util.List;

class LoadHistoryByTitleThread extends Thread {

    final WatchHistoryRepositoryImpl repository;
    final String title;
    final ResultCallback callback;

    LoadHistoryByTitleThread(WatchHistoryRepositoryImpl repository, String title, ResultCallback callback) {
        super();
        this.repository = repository;
        this.title = title;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();

        List<MineWatchHistoryBean> list = repository.historyDb.searchWatchHistory(title);
        repository.handler.post(new LoadHistoryByTitleCallback(this, list));
    }

}
