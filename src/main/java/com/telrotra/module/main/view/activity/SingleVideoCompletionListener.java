/*
 * When playback ends, shows the play button and arms it to replay the video.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.pili.pldroid.player.PLMediaPlayer;

/**
 * 播放结束
 */
class SingleVideoCompletionListener implements PLMediaPlayer.OnCompletionListener {
    /**
     * Package-private so the replay listener can reach the activity through this object.
     */
    final SingleVideoDetailActivity_v1 activity;

    SingleVideoCompletionListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {
        // 显示重新播放按钮
        activity.startPlayImage.setVisibility(View.VISIBLE);
        // A fresh replay listener is attached on every completion, replacing any earlier one.
        activity.startPlayImage.setOnClickListener(new SingleVideoReplayClickListener(this));
    }

}
