/*
 * Delayed task that loads a NewsListFragment4's cached news only if that fragment is still visible
 * when it runs.
 */
package com.telrotra.module.main.view.channel;

class LoadDataRunnable implements Runnable {
    final NewsListFragment4 owner;
    LoadDataRunnable(NewsListFragment4 fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        if (owner.isVisibleToUser)
            owner.presenter.loadCachedNews(owner.channelId);
    }
}
