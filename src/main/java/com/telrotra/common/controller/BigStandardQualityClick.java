/*
 * Switches the full-screen player to the standard stream. The three buttons act as a single
 * choice; the popup is closed and the landscape flag cleared. ratioIndex becomes 0, and the label
 * is set before the standard path goes to the activity.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.VideoActivity;

class BigStandardQualityClick implements View.OnClickListener{
	
	final MediaBigController controller;
	
	BigStandardQualityClick(MediaBigController mfc) {
		controller = mfc;
	}

	@Override
	public void onClick(View v) {
		// Clicking the option that is already selected is ignored, so playback is not restarted.
		if (!controller.standardButton.isSelected()) {
			controller.standardButton.setSelected(true);
			controller.highButton.setSelected(false);
			controller.ultraButton.setSelected(false);
			controller.ratioPopup.dismiss();
			controller.landscape = false;
			controller.ratioIndex = 0;
			controller.ratioText.setText("标清");
			((VideoActivity)controller.context).setPlayUrl(controller.mediaBean.getStandardPath());
		}
	}

}
