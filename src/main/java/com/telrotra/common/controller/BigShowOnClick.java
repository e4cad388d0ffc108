/*
 * Toggles between play and pause, then shows the controls again with the default timeout.
 */
package com.telrotra.common.controller;

import android.view.View;

class BigShowOnClick implements View.OnClickListener{

final MediaBigController controller;
	
	BigShowOnClick(MediaBigController v) {
		controller = v;
	}

	@Override
	public void onClick(View view) {
		controller.togglePlayPause();
		controller.show(MediaBigController.DEFAULT_TIMEOUT);
	}

}
