/*
 * Closes morePopup on finger lift when showing is set, and clears that flag. Because it returns
 * true for every touch, none of them reach other handlers.
 */
package com.telrotra.common.controller;

import android.view.MotionEvent;
import android.view.View;

/**
 * 功  能：点击其他位置时隐藏弹窗的触摸监听器
 */
 class MediaPopupTouchListener implements View.OnTouchListener {
    /** 所属控制器 */
    final MediaController controller;

    MediaPopupTouchListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (controller.showing) {
                controller.showing = false;
                controller.morePopup.dismiss();
            }
        }
        return true;
    }
}
