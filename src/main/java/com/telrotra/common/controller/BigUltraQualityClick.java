/*
 * Switches the full-screen player to the ultra stream. Only the ultra button stays selected, the
 * popup is closed and the landscape flag cleared. ratioIndex becomes 2, the label is updated, and
 * the activity gets the ultra path.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.VideoActivity;

class BigUltraQualityClick implements View.OnClickListener{
	
	final MediaBigController controller;
	
	BigUltraQualityClick(MediaBigController mfc) {
		controller = mfc;
	}

	@Override
	public void onClick(View view) {
		// No effect if ultra is already the selected option.
		if (!controller.ultraButton.isSelected()) {
			controller.standardButton.setSelected(false);
			controller.highButton.setSelected(false);
			controller.ultraButton.setSelected(true);
			controller.ratioPopup.dismiss();
			controller.landscape = false;
			controller.ratioIndex = 2;
			controller.ratioText.setText("超清");
			((VideoActivity)controller.context).setPlayUrl(controller.mediaBean.getUltraPath());
		}
	}

}
