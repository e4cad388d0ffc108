/*
 * Pull-to-refresh handler for the discover list. Every pull resets the fragment's page to 1 and
 * asks the presenter for a full reload, answered by onMediaListUpdated.
 */
package com.telrotra.module.discover.view.fragment;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class DiscoverRefreshHandler extends PtrDefaultHandler {

	final DiscoverListFragment fragment;

	DiscoverRefreshHandler(DiscoverListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		//刷新自动刷新
		fragment.page = 1;
		fragment.presenter.loadMediaLists();
	}
}
