/*
 * Swaps the controls popup for the quality popup. It clears showing, dismisses popupWindow, sets
 * the landscape flag and shows ratioPopup over anchorView, at the right edge and vertically
 * centred.
 */
package com.telrotra.common.controller;

import android.view.Gravity;
import android.view.View;

class BigQualityPopupClick implements View.OnClickListener{
	
	final MediaBigController controller;
	
	BigQualityPopupClick(MediaBigController mfc) {
		controller = mfc;
	}

	@Override
	public void onClick(View view) {
		controller.showing = false;
		controller.popupWindow.dismiss();
		controller.landscape = true;
		controller.ratioPopup.showAtLocation(controller.anchorView, Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0);
	}
	
}
