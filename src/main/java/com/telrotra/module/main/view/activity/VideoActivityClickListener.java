/*
 * Starts playback in VideoActivity on click via startPlayback; the listener holds only the
 * activity reference.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

/**
 * 点击播放
 */
class VideoActivityClickListener implements View.OnClickListener {
    private final VideoActivity activity;

    VideoActivityClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startPlayback();
    }
}
