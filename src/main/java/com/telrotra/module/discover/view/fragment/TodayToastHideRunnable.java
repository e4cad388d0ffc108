/*
 * Posted with a 2-second delay after a successful load; it clears the fragment adapter's header,
 * removing the new-item count toast.
 */
package com.telrotra.module.discover.view.fragment;

class TodayToastHideRunnable implements Runnable {
    final DiscoverListFragment2 fragment;

    TodayToastHideRunnable(DiscoverListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.setHeaderView(null);
    }
}
