/*
 * Handles the back button in two ways. In landscape it requests portrait and stays on the screen;
 * otherwise it finishes the activity. The context must be an Activity.
 */
package com.telrotra.common.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

class MediaBackClick implements View.OnClickListener{

	final MediaController controller;
	
	MediaBackClick(MediaController eac) {
			controller = eac;
	}

	@Override
	public void onClick(View v) {
		if (controller.landscape) {
			((Activity) controller.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			((Activity)controller.context).finish();
		}
	}

}
