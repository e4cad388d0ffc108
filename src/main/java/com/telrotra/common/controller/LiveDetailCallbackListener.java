/*
 * Click listener that asks the hosting LiveDetailActivity to retry playback; controller.activity
 * must be that activity, or the cast fails.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.LiveDetailActivity;

/**
 * 直播详情回调监听器
 * 逻辑：调用activity的retryPlayback
 */
class LiveDetailCallbackListener implements View.OnClickListener {
    final LiveMediaController controller;

    LiveDetailCallbackListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ((LiveDetailActivity) controller.activity).retryPlayback();
    }
}
