/*
 * Delayed task that loads cached news for NewsListFragment5's channel, but only if the page is
 * still visible when it runs.
 */
package com.telrotra.module.main.view.channel;

class RefreshRunnable implements Runnable {
    final NewsListFragment5 fragment;

    RefreshRunnable(NewsListFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.userVisible) {
            fragment.presenter.loadCachedNews(fragment.channelId);
        }
    }
}
