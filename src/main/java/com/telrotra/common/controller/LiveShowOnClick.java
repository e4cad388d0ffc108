/*
 * Toggles playback, then shows the controls again with showTimeout.
 */
package com.telrotra.common.controller;

import android.view.View;

class LiveShowOnClick implements View.OnClickListener{

final LiveMediaController_v1 controller;
	
	LiveShowOnClick(LiveMediaController_v1 v) {
		controller = v;
	}

	@Override
	public void onClick(View view) {
		controller.togglePlayback();
		controller.show(LiveMediaController_v1.showTimeout);
	}

}
