/*
 * Selects the standard stream on the detail screen. Only the standard button stays selected, the
 * popup is closed and ratioPopupShowing cleared. ratioIndex becomes 0, the label is set first, and
 * then the activity plays the standard path.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.VideoDetailActivity;

class MediaStandardQualityClick implements View.OnClickListener{
	
	final MediaController controller;
	
	MediaStandardQualityClick(MediaController mfc) {
		controller = mfc;
	}

	@Override
	public void onClick(View v) {
		// No effect if standard is already selected, so the current video keeps playing.
		if (!controller.standardButton.isSelected()) {
			controller.standardButton.setSelected(true);
			controller.highButton.setSelected(false);
			controller.ultraButton.setSelected(false);
			controller.ratioPopup.dismiss();
			controller.ratioPopupShowing = false;
			controller.ratioIndex = 0;
			controller.ratioText.setText("标清");
			((VideoDetailActivity)controller.context).playVideo(controller.videoBean.getStandardPath());
		}
	}

}
