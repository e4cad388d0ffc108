/*
 * Passes a share request to the hosting activity; the controller's context must be a
 * VideoActivity.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.VideoActivity;

class BigShareClick implements View.OnClickListener{

	final MediaBigController controller;
	
	BigShareClick(MediaBigController c) {
		controller = c;
	}

	@Override
	public void onClick(View v) {
		((VideoActivity) controller.context).share();
	}

}
