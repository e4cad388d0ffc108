/*
 * Reports a finished history deletion with a null result on the repository's handler thread, when
 * a callback exists.
 */
package com.telrotra.module.mine.sync;

class DeleteHistoryCallback implements Runnable {
    final DeleteHistoryThread thread;

    DeleteHistoryCallback(DeleteHistoryThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if(this.thread.callback != null)
            this.thread.callback.onSuccess(null);
    }
}
