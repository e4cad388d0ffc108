/*
 * Posted with a 2-second delay after an empty response; it clears the fragment adapter's header so
 * the update toast disappears.
 */
package com.telrotra.module.discover.view.fragment;

class EmptyToastHideRunnable implements Runnable {
    final DiscoverListFragment2 fragment;

    EmptyToastHideRunnable(DiscoverListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.setHeaderView(null);
    }
}
