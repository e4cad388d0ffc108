package com.telrotra.common.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

class LiveOrientationToggle implements View.OnClickListener{

final LiveMediaController controller;
	
LiveOrientationToggle(LiveMediaController eac) {
		controller = eac;
}

	@Override
	public void onClick(View v) {
		// Forces the opposite of the fullScreen flag; does nothing until anchorView is set. The
		// orientation listener is disabled across the request, re-enabled right after.
		if (controller.anchorView != null) {
			if (!controller.fullScreen) {
				controller.orientationListener.disable();
				((Activity) controller.activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				controller.orientationListener.enable();
			} else {
				controller.orientationListener.disable();
				((Activity) controller.activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				controller.orientationListener.enable();
			}
		}
	}

}
