/*
 * Saves one watch-history entry off the calling thread, then posts an AddHistoryCallback to the
 * repository's handler so the caller learns of success on that handler's thread. The post happens
 * only if saveWatchHistory returns normally.
 */
package com.telrotra.module.mine.sync;

import com.telrotra.common.db.ResultCallback;
import com.telrotra.module.mine.bean.MineWatchHistoryBean;

class AddHistoryThread extends Thread {
    final MineWatchHistoryBean bean;
    final WatchHistoryRepositoryImpl repository;
    final ResultCallback callback;

    AddHistoryThread(WatchHistoryRepositoryImpl repository, MineWatchHistoryBean bean,
                     ResultCallback callback) {
        super();
        this.repository = repository;
        this.bean = bean;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        repository.historyDb.saveWatchHistory(bean);
        repository.handler.post(new AddHistoryCallback(this));
    }
}
