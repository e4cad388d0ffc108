/*
 * Runs the live controller's message loop. Message 1 hides the controls. Message 2 refreshes
 * progress and queues itself again only while the controls show and the user is not seeking.
 */
package com.telrotra.common.controller;

import android.os.Handler;
import android.os.Message;

class LiveControllerHandler extends Handler {
	final LiveMediaController_v1 controller;

	LiveControllerHandler(LiveMediaController_v1 v) {
		controller = v;
	}

	@Override
	public void handleMessage(Message msg) {
		long pos;

		switch (msg.what) {
		case 1: // hide the controls
			controller.hide();
			break;
		case 2: // refresh the progress once per second
			pos = controller.refreshProgress();
			if (!controller.userSeeking && controller.showing)
			{
				msg = obtainMessage(2);
				// Aligns the next tick with the next whole second: at 7800 ms the delay is 1000 -
				// 800 = 200 ms.
				sendMessageDelayed(msg, 1000 - (pos % 1000));
				controller.updatePlayButton();
			}
			break;
		}
	}
}
