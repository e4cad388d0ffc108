/*
 * Moves live playback back 5 seconds, for example from 60000 ms to 55000 ms. It then redraws
 * progress at once and shows the controls with showTimeout.
 */
package com.telrotra.common.controller;

import android.view.View;

class LiveRewindClick implements View.OnClickListener{
	
	final LiveMediaController_v1 controller;
	
	LiveRewindClick(LiveMediaController_v1 lmc) {
		controller = lmc;
	}

	@Override
	public void onClick(View view) {
		int pos = (int) controller.mediaControl.getCurrentPosition();
		pos -= 5000; // milliseconds
		controller.mediaControl.seekTo(pos);
		controller.refreshProgress();

		controller.show(LiveMediaController_v1.showTimeout);
	}

}
