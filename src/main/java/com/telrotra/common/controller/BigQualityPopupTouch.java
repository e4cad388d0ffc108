/*
 * On finger lift, dismisses the controls popup if showing is set and clears that flag. It returns
 * true, so it consumes every touch it receives.
 */
package com.telrotra.common.controller;

import android.view.MotionEvent;
import android.view.View;

class BigQualityPopupTouch implements View.OnTouchListener{
	
	final MediaBigController controller;
	
	BigQualityPopupTouch(MediaBigController mfc) {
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
