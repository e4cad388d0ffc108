/*
 * Flips the favorited flag, sets the matching drawable and shows a toast. It then passes the new
 * state to VideoDetailActivity.updateCollect, so the controller's context must be that activity.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.main.view.activity.VideoDetailActivity;

class MediaFavoriteToggle implements View.OnClickListener{

	final MediaController controller;
	
	MediaFavoriteToggle(MediaController eac) {
			controller = eac;
	}

	@Override
	public void onClick(View v) {
		// The current flag picks the branch, and the value passed to updateCollect always equals
		// the new flag.
		if (controller.favorited) {
			controller.favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_nor);
			controller.favorited = false;
			ToastUtil2.show(controller.appContext, "不喜欢");
			((VideoDetailActivity) controller.context).updateCollect(false);
		} else {
			controller.favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_pre);
			controller.favorited = true;
			ToastUtil2.show(controller.appContext, "喜欢");
			((VideoDetailActivity) controller.context).updateCollect(true);
		}
	}

}
