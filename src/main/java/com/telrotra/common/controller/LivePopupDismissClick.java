/*
 * Closes the quality popup and clears ratioPopupShowing, so the controller's flag matches what is
 * on screen.
 */
package com.telrotra.common.controller;

import android.view.View;

class LivePopupDismissClick implements View.OnClickListener{

	final LiveMediaController_v1 controller;
	
	LivePopupDismissClick(LiveMediaController_v1 lmc) {
		controller = lmc;
	}
	
	@Override
	public void onClick(View v) {
		controller.ratioPopup.dismiss();
		controller.ratioPopupShowing = false;
	}

}
