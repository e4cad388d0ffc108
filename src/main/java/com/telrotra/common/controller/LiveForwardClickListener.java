/*
 * Skips live playback 15 seconds ahead of the current position, then refreshes the progress
 * display and restarts the controls' auto-hide timeout.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 快进按钮点击监听器
 * 逻辑：当前位置 + 15s；重置隐藏计时
 */
class LiveForwardClickListener implements View.OnClickListener {
    final LiveMediaController controller;

    LiveForwardClickListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // No upper bound is applied here; seekTo receives the sum as is.
        int newPos = (int) controller.videoView.getCurrentPosition() + 15000;
        controller.videoView.seekTo(newPos);
        controller.updateProgress();
        controller.show(LiveMediaController.DEFAULT_TIMEOUT);
    }
}
