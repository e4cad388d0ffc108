/*
 * Delivers the title search results to the caller's callback on the repository handler's thread,
 * and does nothing when the callback is null.
 */
package com.telrotra.module.mine.sync;

import java.util.List;

class LoadHistoryByTitleCallback implements Runnable {

    final LoadHistoryByTitleThread thread;
    final List list;

    LoadHistoryByTitleCallback(LoadHistoryByTitleThread thread, List list) {
        this.thread = thread;
        this.list = list;
    }

    @Override
    public void run() {
        if (this.thread.callback != null)
            this.thread.callback.onSuccess(list);
    }
}
