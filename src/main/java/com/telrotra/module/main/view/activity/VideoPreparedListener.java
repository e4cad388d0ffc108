/*
 * When the player is prepared, keeps it on VideoActivity and then resizes the video; the player is
 * stored before adjustVideoSize is called.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

/**
 * 准备完成
 */
class VideoPreparedListener implements PLMediaPlayer.OnPreparedListener {
    private final VideoActivity activity;

    VideoPreparedListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer) {
        activity.mediaPlayer = plMediaPlayer;
        activity.adjustVideoSize();
    }
}
