/*
 * Swaps the more popup for the quality popup. It clears showing, dismisses morePopup, sets
 * ratioPopupShowing and shows ratioPopup over anchorView, at the right edge and vertically
 * centred.
 */
package com.telrotra.common.controller;

import android.view.Gravity;
import android.view.View;

class MediaQualityPopupClick implements View.OnClickListener{
	
	final MediaController controller;
	
	MediaQualityPopupClick(MediaController mfc) {
		controller = mfc;
	}

	@Override
	public void onClick(View view) {
		controller.showing = false;
		controller.morePopup.dismiss();
		controller.ratioPopupShowing = true;
		controller.ratioPopup.showAtLocation(controller.anchorView, Gravity.RIGHT|Gravity.CENTER_VERTICAL, 0, 0);
	}
	
}
