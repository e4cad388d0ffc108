/*
 * Runs the full-screen controller's message loop. Message 1 hides the controls. Message 2
 * refreshes the progress and queues itself again only while the controls are showing and no drag
 * is in progress.
 */
package com.telrotra.common.controller;

import android.os.Handler;
import android.os.Message;

class BigControllerHandler extends Handler {
	final MediaBigController controller;

	BigControllerHandler(MediaBigController v) {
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
			pos = controller.updateProgress();
			if (!controller.dragging && controller.showing) {
				msg = obtainMessage(2);
				// Times the next refresh for the next whole second of playback: at position 12345
				// ms the delay is 1000 - 345 = 655 ms.
				sendMessageDelayed(msg, 1000 - (pos % 1000));
				controller.updatePlayPauseIcon();
			}
			break;
		}
	}
}
