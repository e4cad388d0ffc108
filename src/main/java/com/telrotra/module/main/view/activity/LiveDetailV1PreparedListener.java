/*
 * When the player is prepared, hides the loading view and hands the player to the static
 * LiveMediaController_v1. It then lays out the watermark: full width in landscape (orientation 2),
 * and otherwise with the fixed arguments 750 and 420.
 */
package com.telrotra.module.main.view.activity;

import com.telrotra.common.controller.LiveMediaController_v1;
import com.pili.pldroid.player.PLMediaPlayer;

class LiveDetailV1PreparedListener implements PLMediaPlayer.OnPreparedListener {
    final LiveDetailActivity_v1 activity;

    LiveDetailV1PreparedListener(LiveDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(PLMediaPlayer plMediaPlayer) {
        this.activity.loadingView.setVisibility(8);
        LiveMediaController_v1.setPLMediaPlayer(plMediaPlayer);
        if (this.activity.getResources().getConfiguration().orientation == 2) {
            LiveMediaController_v1.layoutWaterMarkFullWidth();
        } else {
            LiveMediaController_v1.layoutWaterMark(750, 420);
        }
    }
}
