/*
 * Toggles play and pause through the controller, then shows the bar for hideDelay so the auto-hide
 * countdown restarts after each click.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：点击播放/暂停按钮时切换播放状态
 */
 class VideoMediaControllerRefreshListener implements View.OnClickListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    VideoMediaControllerRefreshListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.togglePlayback();
        controller.show(VideoMediaController.hideDelay);
    }
}
