/*
 * Skips playback 15 seconds ahead, then redraws the progress and restarts the control bar's hide
 * countdown.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：快进15秒的点击监听器
 */
 class MediaControllerForwardListener implements View.OnClickListener {
    /** 所属控制器 */
    final MediaController controller;

    MediaControllerForwardListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Adds 15,000 ms to the current position, narrowed to int first: 42,000 becomes 57,000.
        int newposition = (int) controller.player.getCurrentPosition() + 15000;
        controller.player.seekTo(newposition);
        controller.setProgress();
        controller.show(MediaController.hideDelay);
    }
}
