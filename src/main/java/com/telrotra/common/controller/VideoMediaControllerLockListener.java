/*
 * Toggles screen lock for the video controller. Locking swaps the lock image and hides the top
 * bar, bottom bar and mute button; unlocking shows them again. The locked flag is also read by
 * VideoOrientationListener, which requests a locked orientation while it is set.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;

/**
 * 功  能：锁屏切换，锁定时隐藏控制栏
 */
 class VideoMediaControllerLockListener implements View.OnClickListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    VideoMediaControllerLockListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // locked chooses the branch, so each click flips between the two states.
        if (controller.locked) {
            controller.lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_off);
            controller.locked = false;
            controller.topBar.setVisibility(View.VISIBLE);
            controller.bottomBar.setVisibility(View.VISIBLE);
            controller.muteButton.setVisibility(View.VISIBLE);
        } else {
            controller.lockButton.setBackgroundResource(R.drawable.fscreen_btn_lock_on);
            controller.locked = true;
            // INVISIBLE keeps the views' layout space, so nothing shifts when they come back.
            controller.topBar.setVisibility(View.INVISIBLE);
            controller.bottomBar.setVisibility(View.INVISIBLE);
            controller.muteButton.setVisibility(View.INVISIBLE);
        }
    }
}
