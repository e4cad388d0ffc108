/*
 * Flips the controller's favorited flag on each click, sets the favorite button to the matching
 * drawable and shows a short toast through the application context.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;
import com.telrotra.common.util.ToastUtil2;

class BigFavoriteToggle implements View.OnClickListener{

	final MediaBigController controller;
	
	BigFavoriteToggle(MediaBigController eac) {
			controller = eac;
	}

	@Override
	public void onClick(View v) {
		// The current flag picks the branch, so each click reverses the state set by the previous
		// one.
		if (controller.favorited) {
			controller.favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_nor);
			controller.favorited = false;
			ToastUtil2.show(controller.appContext, "不喜欢");
		} else {
			controller.favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_pre);
			controller.favorited = true;
			ToastUtil2.show(controller.appContext, "喜欢");
		}
	}

}
