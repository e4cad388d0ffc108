/*
 * Passes a share request to the hosting activity; the controller's context must be a
 * VideoDetailActivity, or the cast throws.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.VideoDetailActivity;

class MediaShareClick implements View.OnClickListener{

	final MediaController controller;
	
	MediaShareClick(MediaController c) {
		controller = c;
	}

	@Override
	public void onClick(View v) {
		((VideoDetailActivity) controller.context).share();
	}

}
