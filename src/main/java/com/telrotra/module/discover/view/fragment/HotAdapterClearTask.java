/*
 * Runnable that, when run, sets DiscoverListFragment3's adapter header view to null; it calls no
 * notify method itself.
 */
package com.telrotra.module.discover.view.fragment;

class HotAdapterClearTask implements Runnable {
    final DiscoverListFragment3 fragment;

    HotAdapterClearTask(DiscoverListFragment3 discoverListFragment) {
        this.fragment = discoverListFragment;
    }

    @Override
    public void run() {
        fragment.adapter.setHeaderView(null);
    }
}
