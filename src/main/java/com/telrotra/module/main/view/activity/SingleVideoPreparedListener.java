/*
 * Hides the activity's background image once the player reports it is prepared; until then the
 * image stays visible.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.pili.pldroid.player.PLMediaPlayer;

/**
 * 准备播放
 */
class SingleVideoPreparedListener implements PLMediaPlayer.OnPreparedListener {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoPreparedListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(PLMediaPlayer mp) {
        // 隐藏背景
        activity.backgroundImage.setVisibility(View.GONE);
    }
}
