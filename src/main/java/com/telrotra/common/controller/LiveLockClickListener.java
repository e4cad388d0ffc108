/*
 * Toggles the player's screen lock. Locking swaps the lock icon and makes the top bar, the bottom
 * bar and the back button invisible; unlocking restores them. The lock button itself is not hidden
 * here.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;

/**
 * 锁定按钮点击监听器
 * 逻辑：切换locked状态和锁定按钮背景；隐藏/显示顶部、底部和返回按钮
 */
class LiveLockClickListener implements View.OnClickListener {
    final LiveMediaController controller;

    LiveLockClickListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (controller.locked) {
            controller.lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_off);
            controller.locked = false;
            controller.topView.setVisibility(View.VISIBLE);
            controller.bottomView.setVisibility(View.VISIBLE);
            controller.backButton.setVisibility(View.VISIBLE);
        } else {
            controller.lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_on);
            controller.locked = true;
            // INVISIBLE rather than GONE keeps these views' layout space.
            controller.topView.setVisibility(View.INVISIBLE);
            controller.bottomView.setVisibility(View.INVISIBLE);
            controller.backButton.setVisibility(View.INVISIBLE);
        }
    }
}
