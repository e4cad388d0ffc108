/*
 * Stops playback on click by calling stopVideo on the controller's context, which must be a
 * VideoDetailActivity or the cast throws ClassCastException.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.VideoDetailActivity;

/**
 * 功  能：点击后停止视频详情页的播放
 */
 class VideoDetailClickListener implements View.OnClickListener {
    /** 所属控制器 */
    final MediaController controller;

    VideoDetailClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ((VideoDetailActivity) controller.context).stopVideo();
    }
}
