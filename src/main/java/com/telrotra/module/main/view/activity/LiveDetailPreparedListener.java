/*
 * Once the player is prepared, stores it on the activity as player and lays the screen out for the
 * current orientation: value 2, Android's landscape, selects adjustLandscapeLayout, and any other
 * value selects adjustPortraitLayout.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class LiveDetailPreparedListener implements PLMediaPlayer.OnPreparedListener {
    final LiveDetailActivity activity;

    LiveDetailPreparedListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer) {
        this.activity.player = plMediaPlayer;
        if (this.activity.getResources().getConfiguration().orientation == 2) {
            this.activity.adjustLandscapeLayout();
        } else {
            this.activity.adjustPortraitLayout();
        }
    }
}
