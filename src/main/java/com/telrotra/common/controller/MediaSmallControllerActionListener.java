/*
 * Toggles play and pause on the small controller, then shows its bar for hideDelay so the
 * auto-hide countdown starts over.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：切换播放状态并显示控制栏
 */
 class MediaSmallControllerActionListener implements View.OnClickListener {
    /** 所属控制器 */
    final MediaSmallController controller;

    MediaSmallControllerActionListener(MediaSmallController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.togglePlayback();
        controller.show(MediaSmallController.hideDelay);
    }
}
