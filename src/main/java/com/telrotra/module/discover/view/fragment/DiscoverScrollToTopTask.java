/*
 * Posted two seconds after a full reload. It scrolls to position 1, the first media row after the
 * banner header, with zero offset, then hides the banner.
 */
package com.telrotra.module.discover.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

class DiscoverScrollToTopTask implements Runnable {

	final DiscoverListFragment fragment;

	DiscoverScrollToTopTask(DiscoverListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void run() {
		// The cast holds because the fragment installs a WrapContentLinearLayoutManager, which is
		// assigned to a LinearLayoutManager variable.
		LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
		int offset = 0;
		layoutManager.scrollToPositionWithOffset(1, offset);
		fragment.toastView.setVisibility(View.GONE);
	}
}
