/*
 * Handles progress-bar drags for VideoMediaController. A drag start calls
 * controlListener.onPrevious, focuses the bar, sets dragging and halts the ticks. Moves update
 * currentTimeText and, with instantSeeking, queue a seek 200 ms later. The drag end calls onRetry,
 * seeks if needed, unmutes and resumes the ticks.
 */
package com.telrotra.common.controller;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * 功  能：进度条拖动监听器
 */
 class VideoMediaControllerSeekListener implements SeekBar.OnSeekBarChangeListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    VideoMediaControllerSeekListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        controller.controlListener.onPrevious();
        controller.progressBar.requestFocus();
        controller.dragging = true;
        // One hour in place of hideDelay keeps the bar up through the drag.
        controller.show(3600000);
        controller.handler.removeMessages(2);
        // With instantSeeking, the music stream is muted so the repeated seeks are silent.
        if (controller.instantSeeking) {
            controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        // Only user drags count; setProgress calls from the refresh are skipped.
        if (!fromuser) {
            return;
        }
        // Progress is read as thousandths of duration: 500 of 90,000 ms gives 45,000. Multiplying
        // in long avoids int overflow on long clips.
        int newposition = (int) (controller.duration * (long) progress / 1000);
        String time = VideoMediaController.stringForTime(newposition);
        if (controller.instantSeeking) {
            // Cancelling the pending seek first means only a position held for 200 ms is sought.
            controller.handler.removeCallbacks(controller.pendingRunnable);
            controller.pendingRunnable = new VideoMediaControllerSeekRunnable(this, newposition);
            controller.handler.postDelayed(controller.pendingRunnable, 200);
        }
        if (controller.currentTimeText != null) {
            controller.currentTimeText.setText(time);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        controller.controlListener.onRetry();
        controller.progressBar.clearFocus();
        // Without instantSeeking, this is the drag's only seek.
        if (!controller.instantSeeking) {
            controller.player.seekTo((int) (controller.duration * (long) bar.getProgress() / 1000));
        }
        controller.show(VideoMediaController.hideDelay);
        controller.handler.removeMessages(2);
        // Unmutes whether or not instantSeeking muted the stream.
        controller.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        controller.dragging = false;
        // dragging is cleared before this, so the handler keeps the tick loop running.
        controller.handler.sendEmptyMessageDelayed(2, 1000);
    }
}
