/*
 * Mutes or unmutes the detail player by setting both channel volumes on mediaPlayer to 0 or to
 * 1.0, and swaps the icon to match. The muted flag records which state was last applied.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;

class MediaVolumeToggle implements View.OnClickListener{

	final MediaController controller;
	
	MediaVolumeToggle(MediaController eac) {
			controller = eac;
	}

	@Override
	public void onClick(View v) {
		if (controller.muted) {
			// change image
			controller.muteButton.setBackgroundResource(R.drawable.video_btn_volume_on);
			// change volume
			controller.mediaPlayer.setVolume(1.0f, 1.0f);
			controller.muted = false;
		} else {
			controller.mediaPlayer.setVolume(0, 0);
			controller.muteButton.setBackgroundResource(R.drawable.video_btn_volume_off);
			controller.muted = true;
		}
	}

}
