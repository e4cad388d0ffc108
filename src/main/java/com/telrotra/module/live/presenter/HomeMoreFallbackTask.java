/*
 * Delivers a fixed two-item list to the home view's onMoreChannelsLoaded when a refresh fails. The
 * items carry only photo URLs, and a fresh list is built on each run.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.module.live.bean.LiveListItemBean;

import java.util.ArrayList;

class HomeMoreFallbackTask implements Runnable {
	final HomeMoreCallback callback;

	HomeMoreFallbackTask(HomeMoreCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void run() {
		ArrayList<LiveListItemBean> liveBannerList = new ArrayList<>();
		LiveListItemBean item1 = new LiveListItemBean();
		item1.setPhotoUrl("http://img1.imgtn.bdimg.com/it/u=4236182965,2465720296&fm=21&gp=0.jpg");
		liveBannerList.add(item1);

		LiveListItemBean item2 = new LiveListItemBean();
		item2.setPhotoUrl("http://img1.imgtn.bdimg.com/it/u=1225257463,1229468910&fm=21&gp=0.jpg");
		liveBannerList.add(item2);


		// Uses the same view method as a successful refresh, so the view cannot tell the two
		// apart.
		callback.presenter.view.onMoreChannelsLoaded(liveBannerList);
	}
}
