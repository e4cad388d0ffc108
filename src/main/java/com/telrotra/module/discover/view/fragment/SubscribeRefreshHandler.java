/*
 * Pull-to-refresh handler for the subscription list. A logged-in user reloads subscription ids,
 * and onSubscriptionIdsLoaded then resets page and loads page 1. A guest resets page to 1 and
 * loads directly.
 */
package com.telrotra.module.discover.view.fragment;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;

class SubscribeRefreshHandler extends PtrDefaultHandler {

	final SubscribeListFragment fragment;

	SubscribeRefreshHandler(SubscribeListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
		if(fragment.isLoggedIn()){
			//登录刷新自动刷新
			fragment.presenter.loadSubscriptionIds(fragment.getUserId());//获取用户订阅信息
		}else{
			//非登录自动刷新
			fragment.page = 1;
			fragment.presenter.loadMediaLists();
		}
	}
}
