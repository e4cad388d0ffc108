/*
 * Moves the small controller's playback 5 seconds back, then redraws progress and restarts the
 * bar's hide countdown.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：快退5秒的点击监听器
 */
 class MediaSmallControllerRewindListener implements View.OnClickListener {
    /** 所属控制器 */
    final MediaSmallController controller;

    MediaSmallControllerRewindListener(MediaSmallController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Subtracts 5,000 ms from the current position, narrowed to int first: 30,000 becomes
        // 25,000.
        int newposition = (int) controller.player.getCurrentPosition() - 5000;
        controller.player.seekTo(newposition);
        controller.setProgress();
        controller.show(MediaSmallController.hideDelay);
    }
}
