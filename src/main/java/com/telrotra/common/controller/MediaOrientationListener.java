/*
 * Lets the detail screen rotate with the sensor. While unlocked, it requests FULL_SENSOR when the
 * tilt points away from the current configuration: a sideways band (45–134 or 225–314) while in
 * landscape, or near upright while in portrait. Readings from 135 to 224 match no band. While
 * locked, every reading requests SCREEN_ORIENTATION_LOCKED.
 */
package com.telrotra.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

class MediaOrientationListener extends OrientationEventListener{
	
	final MediaController controller;
	final Context context;
	
	/**
	 * cxt1 goes to the sensor base class. cxt2 is read for its configuration and cast to Activity,
	 * so it must be one.
	 */
	MediaOrientationListener(MediaController mfc, Context cxt1, Context cxt2) {
		super(cxt1);
		controller = mfc;
		context = cxt2;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		if (!controller.locked) {
			if (135>orientation&&orientation>=45) {
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
				}
			}else if (315>orientation&&orientation>=225) {
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
				}
			}else if (orientation<45||orientation>=315) {
				// This band also catches ORIENTATION_UNKNOWN (-1, device lying flat), because -1 <
				// 45.
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
				}
			}
		}else{
			((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		}
	}
	
}
