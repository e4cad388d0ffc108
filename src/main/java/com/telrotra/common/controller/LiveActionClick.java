/*
 * Reports a control action by handing mediaControlBean to controlListener. Until anchorView is
 * set, clicks are ignored.
 */
package com.telrotra.common.controller;

import android.view.View;

class LiveActionClick implements View.OnClickListener{

final LiveMediaController_v1 controller;
	
LiveActionClick(LiveMediaController_v1 eac) {
		controller = eac;
}

	@Override
	public void onClick(View v) {
		if (controller.anchorView != null) {
		    controller.controlListener.onMediaControlChanged(controller.mediaControlBean);
		}
	}

}
