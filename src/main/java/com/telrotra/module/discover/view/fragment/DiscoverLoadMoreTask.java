/*
 * Runs after the load-more delay. It advances the fragment's page and asks the presenter for that
 * page; onMediaListAppended steps page back if the page comes back empty.
 */
package com.telrotra.module.discover.view.fragment;

class DiscoverLoadMoreTask implements Runnable {

	final DiscoverLoadMoreListener listener;

	DiscoverLoadMoreTask(DiscoverLoadMoreListener discoverLoadMoreListener) {
		listener = discoverLoadMoreListener;
	}

	@Override
	public void run() {
		listener.fragment.page++;
		listener.fragment.presenter.loadMoreMedia( listener.fragment.page );
	}
}
