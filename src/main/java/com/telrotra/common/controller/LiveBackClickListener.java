/*
 * Handles the player's back button: in full screen it asks the activity for portrait orientation
 * instead of leaving, and otherwise it finishes the activity.
 */
package com.telrotra.common.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * 返回按钮点击监听器
 * 逻辑：全屏时恢复竖屏；非全屏时关闭activity
 */
class LiveBackClickListener implements View.OnClickListener {
    final LiveMediaController controller;

    LiveBackClickListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // controller.activity must be an Activity, or either cast throws.
        if (controller.fullScreen) {
            ((Activity) controller.activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            ((Activity) controller.activity).finish();
        }
    }
}
