/*
 * Pull-to-refresh handler for DiscoverFragment that branches on its loadState field. State 1 calls
 * presenter.refresh(), state 2 reloads news for the fragment's subscribeList, and any other value
 * does nothing.
 */
package com.telrotra.module.discover.view.fragment;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class PagedRefreshHandler extends PtrDefaultHandler {

	final DiscoverFragment fragment;

	PagedRefreshHandler(DiscoverFragment discoverFragment) {
		fragment = discoverFragment;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		if (fragment.loadState == 1) {
			//刷新自动刷新
			fragment.presenter.refresh();
		} else if (fragment.loadState == 2) {
			fragment.presenter.loadSubscribedNews(fragment.subscribeList);
		}
	}
}
