/*
 * Toggles the favourite state on click. The collected flag picks the branch. Each branch updates
 * the button image, the flag and mediaInfo's collect value, then reports the new state to
 * controlListener.onStateChanged, keeping all four consistent.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;

/**
 * 功  能：收藏状态切换
 */
 class VideoMediaControllerCollectListener implements View.OnClickListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    VideoMediaControllerCollectListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.collected) {
            controller.favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_nor);
            controller.collected = false;
            controller.mediaInfo.setCollect(false);
            // The callback gets the state after the change: false when un-collecting, true when
            // collecting.
            controller.controlListener.onStateChanged(false);
        } else {
            controller.favoriteButton.setBackgroundResource(R.drawable.fscreen_btn_collect_pre);
            controller.collected = true;
            controller.mediaInfo.setCollect(true);
            controller.controlListener.onStateChanged(true);
        }
    }
}
