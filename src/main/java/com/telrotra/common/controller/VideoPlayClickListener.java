/*
 * Play-button handler that only forwards the click to controlListener.onPlay; no controller state
 * is changed here.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 播放按钮点击监听器
 * 逻辑：触发播放事件
 */
class VideoPlayClickListener implements View.OnClickListener {
    final LiveMediaController_v1 controller;

    VideoPlayClickListener(LiveMediaController_v1 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.controlListener.onPlay();
    }
}
