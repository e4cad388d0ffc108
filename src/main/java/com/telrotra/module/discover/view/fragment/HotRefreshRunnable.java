/*
 * Posted by HotRefreshHandler2 two seconds after the no-network toast header is set; when run, it
 * sets the adapter's header view to null.
 */
package com.telrotra.module.discover.view.fragment;

class HotRefreshRunnable implements Runnable {
    final HotRefreshHandler2 refreshHandler;

    HotRefreshRunnable(HotRefreshHandler2 hotRefreshHandler) {
        this.refreshHandler = hotRefreshHandler;
    }

    @Override
    public void run() {
        refreshHandler.fragment.adapter.setHeaderView(null);
    }
}
