/*
 * On click, hides the video detail page's start button, resets the controller's state and then
 * shows the control bar for the standard hideDelay.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.VideoDetailActivity;

/**
 * 功  能：隐藏开始按钮、重置状态并显示控制栏
 */
 class MediaControllerActionListener implements View.OnClickListener {
    /** 所属控制器 */
    final MediaController controller;

    MediaControllerActionListener(MediaController controller) {
        this.controller = controller;
    }

    /**
     * controller.context must be a VideoDetailActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((VideoDetailActivity) controller.context).hideStartButton();
        controller.resetState();
        controller.show(MediaController.hideDelay);
    }
}
