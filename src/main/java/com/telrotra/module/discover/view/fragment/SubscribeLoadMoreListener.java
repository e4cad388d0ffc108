/*
 * Reacts to the load-more gesture by posting a SubscribeLoadMoreTask on the fragment's
 * mainHandler, to run one second later.
 */
package com.telrotra.module.discover.view.fragment;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class SubscribeLoadMoreListener implements OnLoadMoreListener {

	final SubscribeListFragment fragment;

	SubscribeLoadMoreListener(SubscribeListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void loadMore() {
		fragment.mainHandler.postDelayed(new SubscribeLoadMoreTask( this ), 1000);
	}
}
