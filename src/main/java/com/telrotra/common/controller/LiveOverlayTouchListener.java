/*
 * Touch listener for the overlay that, on finger up, dismisses the controls popup if the showing
 * flag is set, clearing the flag before the dismiss.
 */
package com.telrotra.common.controller;

import android.view.MotionEvent;
import android.view.View;

/**
 * 覆盖层触摸监听器
 * 逻辑：手指抬起时，若控制弹窗正在显示则关闭它；始终消费触摸事件
 */
class LiveOverlayTouchListener implements View.OnTouchListener {
    final LiveMediaController controller;

    LiveOverlayTouchListener(LiveMediaController controller) {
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
        // Consuming every event keeps touches from reaching views beneath the overlay.
        return true;
    }
}
