/*
 * Play-button handler for a RecommendFragment2 page: it hides the start-play button on the current
 * page, starts playback, and uploads a play-click log for the page's bean.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

import com.example.touchtv.R;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.module.live.bean.LiveListBean;

class StartPlayClickListener2  implements View.OnClickListener{

	final RecommendFragment2.PageChangeListener owner;
	private final LiveListBean bean;
	StartPlayClickListener2(RecommendFragment2.PageChangeListener owner,LiveListBean bean){
		this.owner=owner;
		this.bean=bean;
	}

	@Override
	public void onClick(View v) {
		(owner.fragment.pageViews.get(owner.fragment.currentIndex % owner.fragment.pageViews.size())).findViewById(R.id.startPlay).setVisibility(View.GONE);
		owner.fragment.startPlayback();
		// The remind program id stays an empty string when there are no remind orders; otherwise
		// it is the first order's pk.
		String remindPid = "";
		if (owner.fragment.remindOrders != null && owner.fragment.remindOrders.size() > 0) {
			remindPid = owner.fragment.remindOrders.get(0).getPk();
		}
		// The log payload is the bean's pk and the remind pk joined by "$", for example "12$" when
		// there is no reminder.
		LogUploader.upload(LogUploader.LogAction.tvPlayButtonClick, bean.getPk() + "$" + remindPid, ApiConfig.getApiVersion(LogUploader.LogAction.tvPlayButtonClick));
	}
}
