/*
 * Toggles the lock on a LiveMediaController_v1. Locking swaps the icon and makes the top bar, the
 * bottom bar and the mute button invisible; unlocking shows them again. The locked flag set here
 * is also read by the orientation listener, which pins the screen orientation while it is true.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;

/**
 * 锁定按钮点击监听器
 * 逻辑：切换locked状态和相应背景；隐藏/显示顶部、底部和静音按钮
 */
class VideoLockClickListener implements View.OnClickListener {
    final LiveMediaController_v1 controller;

    VideoLockClickListener(LiveMediaController_v1 controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.locked) {
            // 当前锁定，解锁
            controller.lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_off);
            controller.locked = false;
            controller.topView.setVisibility(View.VISIBLE);
            controller.bottomView.setVisibility(View.VISIBLE);
            controller.muteButton.setVisibility(View.VISIBLE);
        } else {
            // 当前未锁定，锁定
            controller.lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_on);
            controller.locked = true;
            controller.topView.setVisibility(View.INVISIBLE);
            controller.bottomView.setVisibility(View.INVISIBLE);
            // INVISIBLE keeps their layout space.
            controller.muteButton.setVisibility(View.INVISIBLE);
        }
    }
}
