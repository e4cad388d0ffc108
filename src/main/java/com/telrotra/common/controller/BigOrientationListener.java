/*
 * Follows device tilt for the full-screen player, but only between the two landscape sides. While
 * unlocked, a reading in either sideways band requests sensor landscape, and only if the
 * configuration is already landscape. While locked, every reading requests
 * SCREEN_ORIENTATION_LOCKED.
 */
package com.telrotra.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

class BigOrientationListener extends OrientationEventListener{
	
	final MediaBigController controller;
	final Context context;
	
	/**
	 * cxt1 goes to the sensor base class. cxt2 supplies the configuration and is cast to Activity
	 * for orientation requests.
	 */
	BigOrientationListener(MediaBigController mfc, Context cxt1, Context cxt2) {
		super(cxt1);
		controller = mfc;
		context = cxt2;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		if (!controller.locked) {
			// Example: 90 degrees falls in this band, while 180 matches neither band and changes
			// nothing.
			if (135>orientation&&orientation>=45) {
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				}
			}else if (315>orientation&&orientation>=225) {
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				}
			}
		}else{
			((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		}
	}
	
}
