/*
 * Passes the list loaded by LoadHistoryRangeThread to the caller's callback on the repository
 * handler's thread; does nothing without a callback.
 */
package com.telrotra.module.mine.sync;

import java.util.ArrayList;

class LoadHistoryRangeCallback implements Runnable {
    final LoadHistoryRangeThread thread;
    final ArrayList list;

    LoadHistoryRangeCallback(LoadHistoryRangeThread thread, ArrayList list) {
        this.thread = thread;
        this.list = list;
    }

    @Override
    public void run() {
        if(this.thread.callback != null)
            this.thread.callback.onSuccess(list);
    }
}
