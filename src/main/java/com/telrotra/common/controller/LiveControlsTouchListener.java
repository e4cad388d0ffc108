/*
 * Touch listener for the controls area that, on finger up, closes the controls popup if it is
 * marked as showing, clearing the flag first.
 */
package com.telrotra.common.controller;

import android.view.MotionEvent;
import android.view.View;

/**
 * 控制面板触摸监听器
 * 逻辑：手指抬起时，若控制弹窗正在显示则关闭它；始终消费触摸事件
 */
class LiveControlsTouchListener implements View.OnTouchListener {
    final LiveMediaController controller;

    LiveControlsTouchListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (controller.showing) {
                controller.showing = false;
                controller.controlsPopup.dismiss();
            }
        }
        // Returning true consumes every event, so views below never receive these touches.
        return true;
    }
}
