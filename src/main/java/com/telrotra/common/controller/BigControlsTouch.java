/*
 * On finger lift, closes the controls popup if it is showing and clears the showing flag. It
 * returns true, so it consumes every touch event it gets, not only the lift.
 */
package com.telrotra.common.controller;

import android.view.MotionEvent;
import android.view.View;

class BigControlsTouch implements View.OnTouchListener{
	
	final MediaBigController controller;
	
	BigControlsTouch(MediaBigController mfc) {
		controller = mfc;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_UP) {
			if (controller.showing) {
				controller.showing = false;
				controller.popupWindow.dismiss();
			}
		}
		return true;
	}

}
