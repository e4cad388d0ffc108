/*
 * Selects the high-quality stream on the detail screen. Only the high button stays selected, the
 * popup is closed and ratioPopupShowing cleared. ratioIndex becomes 1, the activity plays the high
 * path, and the label is updated.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.VideoDetailActivity;

class MediaHighQualityClick implements View.OnClickListener{
	
	final MediaController controller;
	
	MediaHighQualityClick(MediaController mfc) {
		controller = mfc;
	}

	@Override
	public void onClick(View v) {
		// Clicking the option already in use is ignored, so the video is not restarted.
		if (!controller.highButton.isSelected()) {
			controller.standardButton.setSelected(false);
			controller.highButton.setSelected(true);
			controller.ultraButton.setSelected(false);
			controller.ratioPopup.dismiss();
			controller.ratioPopupShowing = false;
			controller.ratioIndex = 1;
			((VideoDetailActivity)controller.context).playVideo(controller.videoBean.getHighPath());
			controller.ratioText.setText("高清");
		}
	}

}
