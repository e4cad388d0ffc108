/*
 * Posted 2 seconds after an offline refresh attempt; it reaches the fragment through the refresh
 * handler and clears the adapter header, removing the retry hint.
 */
package com.telrotra.module.discover.view.fragment;

class RetryRefreshRunnable implements Runnable {
    final RefreshHandler2 refreshHandler;

    RetryRefreshRunnable(RefreshHandler2 refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        refreshHandler.fragment.adapter.setHeaderView(null);
    }
}
