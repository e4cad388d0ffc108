/*
 * Flips between landscape and portrait using the landscape flag. Nothing happens until anchorView
 * is set.
 */
package com.telrotra.common.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

class MediaOrientationToggle implements View.OnClickListener{
	
	final MediaController controller;
	
	MediaOrientationToggle(MediaController eac) {
			controller = eac;
	}

	@Override
	public void onClick(View v) {
		if (controller.anchorView != null) {
			if (!controller.landscape) {
				// The orientation listener is switched off while the request is made and turned
				// back on right after, in both branches.
				controller.orientationListener.disable();
				((Activity) controller.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				controller.orientationListener.enable();
			} else {
				controller.orientationListener.disable();
				((Activity) controller.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				controller.orientationListener.enable();
			}
		}
	}

}
