/*
 * Switches the full-screen player to the high-quality stream. The three quality buttons act as a
 * single choice. The popup is closed and the landscape flag cleared, ratioIndex becomes 1, the
 * activity gets the high-quality path, and the label is updated.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.VideoActivity;

class BigHighQualityClick implements View.OnClickListener{
	
	final MediaBigController controller;
	
	BigHighQualityClick(MediaBigController mfc) {
		controller = mfc;
	}

	@Override
	public void onClick(View v) {
		// Picking the option that is already selected does nothing, so the stream is not reloaded.
		if (!controller.highButton.isSelected()) {
			controller.standardButton.setSelected(false);
			controller.highButton.setSelected(true);
			controller.ultraButton.setSelected(false);
			controller.ratioPopup.dismiss();
			controller.landscape = false;
			controller.ratioIndex = 1;
			((VideoActivity)controller.context).setPlayUrl(controller.mediaBean.getHighPath());
			controller.ratioText.setText("高清");
		}
	}

}
