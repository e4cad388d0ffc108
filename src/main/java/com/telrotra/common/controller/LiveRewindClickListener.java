/*
 * Moves live playback 5 seconds back from the current position, refreshes progress and restarts
 * the controls' auto-hide timeout.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 后退按钮点击监听器
 * 逻辑：当前位置 - 5s；重置隐藏计时
 */
class LiveRewindClickListener implements View.OnClickListener {
    final LiveMediaController controller;

    LiveRewindClickListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Example: at 3000 ms the target is -2000, which is passed to seekTo unchanged.
        int newPos = (int) controller.videoView.getCurrentPosition() - 5000;
        controller.videoView.seekTo(newPos);
        controller.updateProgress();
        controller.show(LiveMediaController.DEFAULT_TIMEOUT);
    }
}
