/*
 * When playback ends, shows a completion toast and closes VideoActivity; the toast is shown before
 * finish is called.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

/**
 * 播放结束
 */
class VideoCompletionListener implements PLMediaPlayer.OnCompletionListener {
    private final VideoActivity activity;

    VideoCompletionListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {
        activity.showToast("Play Completed !");
        activity.finish();
    }
}
