/*
 * Closes the quality popup and clears the landscape flag, which BigQualityPopupClick sets to true
 * when it opens that popup.
 */
package com.telrotra.common.controller;

import android.view.View;

class BigPopupDismissClick implements View.OnClickListener{

	final MediaBigController controller;
	
	BigPopupDismissClick(MediaBigController lmc) {
		controller = lmc;
	}
	
	@Override
	public void onClick(View v) {
		controller.ratioPopup.dismiss();
		controller.landscape = false;
	}

}
