/*
 * Jumps playback 15 seconds ahead, for example from 42000 ms to 57000 ms. It then refreshes the
 * progress display at once and shows the controls again with the default timeout.
 */
package com.telrotra.common.controller;

import android.view.View;

class BigForwardClick implements View.OnClickListener{
	
	final MediaBigController controller;
	
	BigForwardClick(MediaBigController lmc) {
		controller = lmc;
	}
	
	@Override
	public void onClick(View view) {
		int pos = (int) controller.mediaPlayer.getCurrentPosition();
		pos += 15000; // milliseconds
		controller.mediaPlayer.seekTo(pos);
		controller.updateProgress();
		controller.show(MediaBigController.DEFAULT_TIMEOUT);
	}

}
