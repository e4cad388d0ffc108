/*
 * Replay button handler that calls startPlayback on LiveDetailActivity_v1 directly, with no
 * network or double-click check.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class LiveDetailV1ReplayClickListener implements View.OnClickListener {
    final LiveDetailActivity_v1 activity;

    LiveDetailV1ReplayClickListener(LiveDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startPlayback();
    }
}
