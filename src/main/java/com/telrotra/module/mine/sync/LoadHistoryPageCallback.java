/*
 * Passes the page of history loaded by LoadHistoryPageThread to the caller's callback on the
 * repository handler's thread; does nothing without a callback.
 */
package com.telrotra.module.mine.sync;

import java.util.ArrayList;

class LoadHistoryPageCallback implements Runnable {
    final LoadHistoryPageThread thread;
    final ArrayList list;

    LoadHistoryPageCallback(LoadHistoryPageThread thread, ArrayList list) {
        this.thread = thread;
        this.list = list;
    }

    @Override
    public void run() {
        if(this.thread.callback != null)
            this.thread.callback.onSuccess(list);
    }
}
