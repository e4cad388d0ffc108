/*
 * Mutes or unmutes the live player by setting both channel volumes to 0 or 1.0 and swapping the
 * icon. muted and videoView are static fields of LiveMediaController_v1, so every instance shares
 * that state; only the icon belongs to this controller.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;

class LiveVolumeToggle implements View.OnClickListener{

	final LiveMediaController_v1 controller;
	
	LiveVolumeToggle(LiveMediaController_v1 eac) {
			controller = eac;
	}

	@Override
	public void onClick(View v) {
		if (LiveMediaController_v1.muted) {
			// change image
			controller.muteButton.setBackgroundResource(R.drawable.video_btn_volume_on);
			// change volume
			LiveMediaController_v1.videoView.setVolume(1.0f, 1.0f);
			LiveMediaController_v1.muted = false;
		} else {
			LiveMediaController_v1.videoView.setVolume(0, 0);
			controller.muteButton.setBackgroundResource(R.drawable.video_btn_volume_off);
			LiveMediaController_v1.muted = true;
		}
	}

}
