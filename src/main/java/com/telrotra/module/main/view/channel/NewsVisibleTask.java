/*
 * Delayed check posted by setUserVisibleHint: shows cached news only if the page is still visible
 * when the task runs.
 */
package com.telrotra.module.main.view.channel;

class NewsVisibleTask implements Runnable {
    private final NewsListFragment2 owner;

    NewsVisibleTask(NewsListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.visible) {
            owner.presenter.showCachedChannelNews();
        }
    }
}
