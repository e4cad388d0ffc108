/*
 * Handles progress-bar drags for MediaSmallController. A drag start keeps the bar up and halts the
 * ticks. User moves relabel timeText through MediaController.formatTime and, with muteOnSeek,
 * queue a seek 200 ms later. The drag end seeks if needed, unmutes and resumes ticks.
 */
package com.telrotra.common.controller;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * 功  能：小控制器的进度条拖动监听器
 */
 class MediaSmallControllerSeekListener implements SeekBar.OnSeekBarChangeListener {
    /** 所属控制器 */
    final MediaSmallController controller;

    MediaSmallControllerSeekListener(MediaSmallController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        controller.dragging = true;
        // One hour in place of hideDelay, so the bar can't hide mid-drag.
        controller.show(3600000);
        // Stops the progress ticks so they don't fight the finger.
        controller.handler.removeMessages(2);
        // With muteOnSeek, the repeated seeks during the drag play silently.
        if (controller.muteOnSeek) {
            controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        if (!fromuser) {
            return;
        }
        // Progress counts thousandths of duration: 600 of 60,000 ms gives 36,000 ms. The long cast
        // keeps the product from overflowing int.
        int newposition = (int) ((long) controller.duration * progress / 1000);
        String time = MediaController.formatTime(newposition);
        if (controller.muteOnSeek) {
            // Replacing the pending runnable on every move means only a thumb position left still
            // for 200 ms is sought.
            controller.handler.removeCallbacks(controller.seekRunnable);
            controller.seekRunnable = new MediaSmallControllerSeekRunnable(this, newposition);
            controller.handler.postDelayed(controller.seekRunnable, 200);
        }
        if (controller.timeText != null) {
            controller.timeText.setText(time);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Without muteOnSeek, this is the drag's only seek.
        if (!controller.muteOnSeek) {
            controller.player.seekTo((int) ((long) controller.duration * bar.getProgress() / 1000));
        }
        controller.show(MediaSmallController.hideDelay);

        controller.handler.removeMessages(2);
        controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        // dragging must be false before the tick is sent, or the handler would stop the loop at
        // once.
        controller.dragging = false;
        controller.handler.sendEmptyMessageDelayed(2, 1000);

    }
}
