/*
 * Runnable that reaches the fragment through RefreshHandler2's owner and hides its adapter's
 * header row.
 */
package com.telrotra.module.main.view.channel;

class LoadStopRunnable implements Runnable {
    final RefreshHandler2 owner;

    LoadStopRunnable(RefreshHandler2 handler2) {
        owner = handler2;
    }

    @Override
    public void run() {
        owner.owner.adapter.setHeaderVisible(false);
    }
}
