/*
 * Jumps playback back 5 seconds, for example from 42000 ms to 37000 ms. It then refreshes progress
 * at once and shows the controls again with the default timeout.
 */
package com.telrotra.common.controller;

import android.view.View;

class BigRewindClick implements View.OnClickListener{
	
	final MediaBigController controller;
	
	BigRewindClick(MediaBigController lmc) {
		controller = lmc;
	}

	@Override
	public void onClick(View view) {
		int pos = (int) controller.mediaPlayer.getCurrentPosition();
		pos -= 5000; // milliseconds
		controller.mediaPlayer.seekTo(pos);
		controller.updateProgress();
		controller.show(MediaBigController.DEFAULT_TIMEOUT);
	}

}
