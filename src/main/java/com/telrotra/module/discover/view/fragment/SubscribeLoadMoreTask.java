/*
 * Runs after the load-more delay. It advances the fragment's page and asks the presenter for that
 * page; onMoreMediaListsLoaded steps page back if the page is empty.
 */
package com.telrotra.module.discover.view.fragment;

class SubscribeLoadMoreTask implements Runnable {

	final SubscribeLoadMoreListener listener;

	SubscribeLoadMoreTask(SubscribeLoadMoreListener subscribeLoadMoreListener) {
		listener = subscribeLoadMoreListener;
	}

	@Override
	public void run() {
		listener.fragment.page++;
		listener.fragment.presenter.loadMoreMediaLists( listener.fragment.page );
	}
}
