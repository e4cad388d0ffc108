/*
 * Seeks from the full-screen progress bar, whose 0–1000 range maps onto the duration. While
 * dragging, the time label follows the thumb and, with instant seeking on, seeks wait for a 200 ms
 * pause. The refresh loop is paused meanwhile; on release the listener seeks if needed, unmutes
 * and restarts that loop.
 */
package com.telrotra.common.controller;

import android.media.AudioManager;
import android.widget.SeekBar;

class BigSeekBarListener implements SeekBar.OnSeekBarChangeListener{

final MediaBigController controller;
	
	BigSeekBarListener(MediaBigController v) {
		controller = v;
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
		if (!fromuser) {
			// We're not interested in programmatically generated changes to
			// the progress bar's position.
			return;
		}

		// The long cast keeps the product in range: a duration of 3,000,000 ms times 1000 exceeds
		// int. Example: duration 120000 and progress 250 give 30000 ms.
		int newposition = (int) ((long) controller.duration * progress / 1000);
		String time = MediaBigController.formatTime(newposition);
		if (controller.instantSeeking) {
			// Cancelling the pending seek before posting a new one means only a position held for
			// 200 ms is actually sought.
			controller.handler.removeCallbacks(controller.pendingRunnable);
			controller.pendingRunnable = new BigSeekRunnable(this, newposition);
			controller.handler.postDelayed(controller.pendingRunnable, 200);
		}
		if (controller.currentTimeText != null) {
			controller.currentTimeText.setText(time);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		controller.dragging = true;
		// A one-hour timeout keeps the controls up for the whole drag.
		controller.show(3600000);
		controller.handler.removeMessages(2);
		if (controller.instantSeeking) {
			controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		if (!controller.instantSeeking) {
			controller.mediaPlayer.seekTo((int) ((long) controller.duration * bar.getProgress() / 1000));
		}
		controller.show(MediaBigController.DEFAULT_TIMEOUT);
		controller.handler.removeMessages(2);
		controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
		// Cleared before message 2 is queued, because the handler reschedules the refresh only
		// while no drag is in progress.
		controller.dragging = false;
		controller.handler.sendEmptyMessageDelayed(2, 1000);
	}

}
