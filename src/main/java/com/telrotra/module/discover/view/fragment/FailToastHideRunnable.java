/*
 * Posted with a 2-second delay after a failed response; it clears the fragment adapter's header,
 * removing the no-update toast.
 */
package com.telrotra.module.discover.view.fragment;

class FailToastHideRunnable implements Runnable {
    final DiscoverListFragment2 fragment;

    FailToastHideRunnable(DiscoverListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.setHeaderView(null);
    }
}
