/*
 * Delivers the history count, boxed as a Long, to the caller's callback on the repository's
 * handler thread; does nothing without a callback.
 */
package com.telrotra.module.mine.sync;

class CountHistoryCallback implements Runnable {
    final CountHistoryThread thread;
    final long count;

    CountHistoryCallback(CountHistoryThread thread, long count) {
        this.thread = thread;
        this.count = count;
    }

    @Override
    public void run() {
        if(this.thread.callback != null)
            this.thread.callback.onSuccess(Long.valueOf(count));
    }
}
