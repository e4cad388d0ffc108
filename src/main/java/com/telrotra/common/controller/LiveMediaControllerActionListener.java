/*
 * Handles a click by casting the owning controller's activity to LiveDetailActivity and calling
 * its share method.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.LiveDetailActivity;

/**
 * 功  能：点击后调用直播详情页的分享
 */
 class LiveMediaControllerActionListener implements View.OnClickListener {
    /** 所属控制器 */
    final LiveMediaController controller;

    LiveMediaControllerActionListener(LiveMediaController controller) {
        this.controller = controller;
    }

    /**
     * controller.activity must be a LiveDetailActivity; any other activity type makes the cast
     * throw ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((LiveDetailActivity)controller.activity).share();
    }
}
