/*
 * Runs on the home presenter's Handler after the first channel load fails, and delivers a list of
 * four items that carry only fixed photo URLs to the view through onChannelsLoaded. The items have
 * no other fields set, so the view shows images with empty channel data.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.module.live.bean.LiveListItemBean;

import java.util.ArrayList;

class HomeFallbackTask implements Runnable {
	final HomeListCallback callback;

	HomeFallbackTask(HomeListCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void run() {
		// A new list is built on each run, so the view never shares one list between deliveries.
		ArrayList<LiveListItemBean> liveBannerList = new ArrayList<>();
		LiveListItemBean item1 = new LiveListItemBean();
		item1.setPhotoUrl("http://h.hiphotos.baidu.com/image/h%3D200/sign=9d91b09b6f63f624035d3e03b745eb32/b90e7bec54e736d140a0b7aa9f504fc2d46269e4.jpg");
		liveBannerList.add(item1);

		LiveListItemBean item2 = new LiveListItemBean();
		item2.setPhotoUrl("http://img3.imgtn.bdimg.com/it/u=3007645819,177455456&fm=21&gp=0.jpg");
		liveBannerList.add(item2);

		LiveListItemBean item3 = new LiveListItemBean();
		item3.setPhotoUrl("http://img4.imgtn.bdimg.com/it/u=2559478798,837625980&fm=21&gp=0.jpg");
		liveBannerList.add(item3);

		LiveListItemBean item4 = new LiveListItemBean();
		item4.setPhotoUrl("http://img2.imgtn.bdimg.com/it/u=3921628478,1955668018&fm=21&gp=0.jpg");
		liveBannerList.add(item4);


		// Goes through the callback's presenter to reach the view, the same path a successful load
		// takes.
		callback.presenter.view.onChannelsLoaded(liveBannerList);
	}
}
