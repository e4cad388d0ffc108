/*
 * Opens the video page for the small controller's item. controller.videoInfo is converted by
 * NewsConverter.liveListToVideo and passed with hostContext to VideoActivity.start.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.VideoActivity;
import com.telrotra.common.util.NewsConverter;

/**
 * 功  能：点击后打开视频播放页
 */
 class MediaSmallControllerVideoListener implements View.OnClickListener {
    /** 所属控制器 */
    final MediaSmallController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    MediaSmallControllerVideoListener(MediaSmallController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The conversion runs on each click, so it uses videoInfo as it stands at that moment.
        VideoActivity.start(controller.hostContext, NewsConverter.liveListToVideo(controller.videoInfo));
    }
}
