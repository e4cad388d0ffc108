/*
 * Runs on the repository's handler after a history save and, if a callback was given, reports
 * success with a null result.
 */
package com.telrotra.module.mine.sync;

class AddHistoryCallback implements Runnable {
    final AddHistoryThread thread;

    AddHistoryCallback(AddHistoryThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if(this.thread.callback != null)
            this.thread.callback.onSuccess(null);
    }
}
