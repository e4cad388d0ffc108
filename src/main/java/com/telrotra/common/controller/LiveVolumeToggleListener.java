/*
 * Toggles mute for the live controller. The muted flag picks the branch, and each click changes
 * the video volume, the button image and the flag together, so the three stay in step.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.example.touchtv.R;

/**
 * 功  能：直播控制器的静音切换
 */
 class LiveVolumeToggleListener implements View.OnClickListener {
    /** 所属控制器 */
    final LiveMediaController controller;

    LiveVolumeToggleListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // 1.0F on both channels restores full level, and 0.0F silences left and right.
        if (controller.muted) {
            controller.volumeButton.setBackgroundResource(R.drawable.video_btn_volume_on);
            controller.videoView.setVolume(1.0F, 1.0F);
            controller.muted = false;
        } else {
            controller.videoView.setVolume(0.0F, 0.0F);
            controller.volumeButton.setBackgroundResource(R.drawable.video_btn_volume_off);
            controller.muted = true;
        }
    }
}
