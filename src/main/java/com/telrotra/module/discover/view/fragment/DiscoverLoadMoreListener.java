/*
 * Reacts to the load-more gesture by posting a DiscoverLoadMoreTask on the fragment's mainHandler,
 * to run one second later.
 */
package com.telrotra.module.discover.view.fragment;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class DiscoverLoadMoreListener implements OnLoadMoreListener {

	final DiscoverListFragment fragment;

	DiscoverLoadMoreListener(DiscoverListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void loadMore() {
		fragment.mainHandler.postDelayed(new DiscoverLoadMoreTask( this ), 1000);
	}
}
