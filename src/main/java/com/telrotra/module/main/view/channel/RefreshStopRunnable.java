/*
 * Runnable bound to NewsListFragment4 whose run hides the header row of the fragment's adapter.
 */
package com.telrotra.module.main.view.channel;

class RefreshStopRunnable implements Runnable {
    final NewsListFragment4 owner;

    @Override
    public void run() {
        owner.adapter.setHeaderVisible(false);
    }

    RefreshStopRunnable(NewsListFragment4 newslistfragment4) {
        owner = newslistfragment4;
    }
}
