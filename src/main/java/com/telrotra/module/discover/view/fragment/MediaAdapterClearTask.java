/*
 * Runnable that, when run, sets DiscoverListFragment3's adapter header view to null; it calls no
 * notify method itself.
 */
package com.telrotra.module.discover.view.fragment;

class MediaAdapterClearTask implements Runnable {
    final DiscoverListFragment3 fragment;

    MediaAdapterClearTask(DiscoverListFragment3 discoverListFragment) {
        this.fragment = discoverListFragment;
    }

    @Override
    public void run() {
        fragment.adapter.setHeaderView(null);
    }
}
