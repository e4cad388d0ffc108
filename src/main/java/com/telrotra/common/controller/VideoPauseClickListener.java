/*
 * Pause-button handler that only forwards the click to the controller's controlListener through
 * onPause2; any state change is left to that listener.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 暂停按钮点击监听器
 * 逻辑：触发暂停事件
 */
class VideoPauseClickListener implements View.OnClickListener {
    final LiveMediaController_v1 controller;

    VideoPauseClickListener(LiveMediaController_v1 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.controlListener.onPause2();
    }
}
