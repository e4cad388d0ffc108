/*
 * Receives the player's end-of-playback callback for LiveDetailActivity but does nothing with it,
 * so completion leaves the activity unchanged.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class LiveDetailCompletionListener implements PLMediaPlayer.OnCompletionListener {
    final LiveDetailActivity activity;

    LiveDetailCompletionListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(PLMediaPlayer plMediaPlayer) {
    }
}
