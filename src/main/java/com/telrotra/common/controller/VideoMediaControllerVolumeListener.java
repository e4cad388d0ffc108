/*
 * Toggles mute for VideoMediaController. muted and videoView are static, so the mute state and
 * target player are shared by all instances, while muteButton belongs to this controller.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;

/**
 * 功  能：点击音量按钮时切换静音状态
 */
 class VideoMediaControllerVolumeListener implements View.OnClickListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    VideoMediaControllerVolumeListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The static muted flag picks the branch, so a mute set through another controller is
        // undone here.
        if (VideoMediaController.muted) {
            controller.muteButton.setBackgroundResource(R.drawable.video_btn_volume_on);
            // 1.0F on both channels restores full level, and 0.0F silences both.
            VideoMediaController.videoView.setVolume(1.0F, 1.0F);
            VideoMediaController.muted = false;
        } else {
            VideoMediaController.videoView.setVolume(0.0F, 0.0F);
            controller.muteButton.setBackgroundResource(R.drawable.video_btn_volume_off);
            VideoMediaController.muted = true;
        }
    }
}
