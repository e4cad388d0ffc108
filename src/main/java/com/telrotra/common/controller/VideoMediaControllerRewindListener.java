/*
 * Handles a rewind click through VideoMediaController's player and refreshProgress. It uses the
 * same hideDelay constant as the controller's other buttons.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：快退 5 秒
 * <p>在当前播放位置基础上减 5000 毫秒，
 * 然后刷新进度并重置自动隐藏计时。</p>
 */
 class VideoMediaControllerRewindListener implements View.OnClickListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    VideoMediaControllerRewindListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The long position is narrowed to int before subtracting: 20,000 becomes 15,000.
        int newposition = (int) controller.player.getCurrentPosition() - 5000;
        controller.player.seekTo(newposition);
        controller.refreshProgress();
        controller.show(VideoMediaController.hideDelay);
    }
}
