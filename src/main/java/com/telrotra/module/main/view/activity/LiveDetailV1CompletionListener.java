/*
 * Receives the player's completion callback for LiveDetailActivity_v1 and ignores it, so reaching
 * the end of a stream changes nothing here.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class LiveDetailV1CompletionListener implements PLMediaPlayer.OnCompletionListener {
    final LiveDetailActivity_v1 activity;

    LiveDetailV1CompletionListener(LiveDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {
    }
}
