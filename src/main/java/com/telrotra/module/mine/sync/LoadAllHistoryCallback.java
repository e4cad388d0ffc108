/*
 * Hands the list loaded by LoadAllHistoryThread to the caller's callback on the repository
 * handler's thread; skipped when no callback was passed.
 */
package com.telrotra.module.mine.sync;

import java.util.ArrayList;

class LoadAllHistoryCallback implements Runnable {
    final LoadAllHistoryThread thread;
    final ArrayList list;

    LoadAllHistoryCallback(LoadAllHistoryThread thread, ArrayList list) {
        this.thread = thread;
        this.list = list;
    }

    @Override
    public void run() {
        if(this.thread.callback != null)
            this.thread.callback.onSuccess(list);
    }
}
