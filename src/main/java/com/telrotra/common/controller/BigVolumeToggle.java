/*
 * Mutes or unmutes playback by setting both channel volumes on videoView to 0 or to 1.0, and swaps
 * the mute icon to match. The muted flag records which state was last applied.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;

class BigVolumeToggle implements View.OnClickListener{

	final MediaBigController controller;
	
	BigVolumeToggle(MediaBigController eac) {
			controller = eac;
	}

	@Override
	public void onClick(View v) {
		if (controller.muted) {
			// change image
			controller.muteButton.setBackgroundResource(R.drawable.video_btn_volume_on);
			// change volume
			controller.videoView.setVolume(1.0f, 1.0f);
			controller.muted = false;
		} else {
			controller.videoView.setVolume(0, 0);
			controller.muteButton.setBackgroundResource(R.drawable.video_btn_volume_off);
			controller.muted = true;
		}
	}

}
