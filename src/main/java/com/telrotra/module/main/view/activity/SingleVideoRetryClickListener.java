/*
 * Restarts playback on click by calling the activity's startPlayback; the listener keeps no state
 * of its own.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

/**
 * 重新初始化播放器
 */
class SingleVideoRetryClickListener implements View.OnClickListener {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoRetryClickListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPlayback();
    }
}
