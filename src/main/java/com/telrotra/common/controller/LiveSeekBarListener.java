/*
 * Seeks from the live progress bar, whose 0–1000 range maps onto the duration, and gives the bar
 * focus while it is dragged. The time label follows the thumb, and with instant seeking on, a seek
 * fires after a 200 ms pause. The periodic refresh is held off until release, when the listener
 * seeks if needed, unmutes and restarts it.
 */
package com.telrotra.common.controller;

import android.media.AudioManager;
import android.widget.SeekBar;

class LiveSeekBarListener implements SeekBar.OnSeekBarChangeListener{

final LiveMediaController_v1 controller;
	
	LiveSeekBarListener(LiveMediaController_v1 v) {
		controller = v;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
		if (!fromuser) {
			// We're not interested in programmatically generated changes to
			// the progress bar's position.
			return;
		}

		// The long cast avoids int overflow for long media. Example: duration 90000 and progress
		// 500 give 45000 ms.
		int newposition = (int) ((long) controller.duration * progress / 1000);
		String time = LiveMediaController_v1.formatTime(newposition);
		if (controller.instantSeeking) {
			// Removing the previous pending seek first leaves at most one queued, so only the last
			// position held for 200 ms is sought.
			controller.handler.removeCallbacks(controller.pendingAction);
			controller.pendingAction = new LiveSeekRunnable(this, newposition);
			controller.handler.postDelayed(controller.pendingAction, 200);
		}
		if (controller.currentTimeText != null) {
			controller.currentTimeText.setText(time);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		controller.progressBar.requestFocus();
		controller.userSeeking = true;
		// A one-hour timeout keeps the controls visible for the whole drag, and removing message 2
		// stops the refresh from moving the thumb.
		controller.show(3600000);
		controller.handler.removeMessages(2);
		if (controller.instantSeeking) {
			controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		controller.progressBar.clearFocus();
		if (!controller.instantSeeking) {
			controller.mediaControl.seekTo((int) ((long) controller.duration * bar.getProgress() / 1000));
		}
		controller.show(LiveMediaController_v1.showTimeout);
		controller.handler.removeMessages(2);
		controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		// Must be false before message 2 is queued, because the handler only continues the refresh
		// loop when userSeeking is false.
		controller.userSeeking = false;
		controller.handler.sendEmptyMessageDelayed(2, 1000);
	}

}
