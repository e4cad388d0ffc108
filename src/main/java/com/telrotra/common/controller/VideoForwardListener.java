/*
 * Skips playback on the VideoMediaController's player 15 seconds forward, refreshes progress and
 * restarts the auto-hide timer with hideDelay.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 快进按钮点击监听器
 * 逻辑：当前位置 + 15s；重置隐藏计时
 */
class VideoForwardListener implements View.OnClickListener {
    final VideoMediaController controller;

    VideoForwardListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Example: at 42000 ms the target is 57000; no upper bound is applied here.
        int newPos = (int) controller.player.getCurrentPosition() + 15000;
        controller.player.seekTo(newPos);
        controller.refreshProgress();
        controller.show(VideoMediaController.hideDelay);
    }
}
