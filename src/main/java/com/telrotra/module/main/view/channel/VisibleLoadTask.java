/*
 * Runs after a delay once the fragment is shown with an empty list; loads local news only if still
 * visible.
 */
package com.telrotra.module.main.view.channel;

class VisibleLoadTask implements Runnable {
    final VideoListFragment fragment;

    VisibleLoadTask(final VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.visible) {
            fragment.presenter.loadLocalNews(3);
        }
    }
}
