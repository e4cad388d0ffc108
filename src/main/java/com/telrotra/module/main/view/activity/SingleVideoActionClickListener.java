/*
 * Opens sharing for the current video by calling the activity's share method on click; the
 * listener keeps no state of its own.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

/**
 * 分享
 */
class SingleVideoActionClickListener implements View.OnClickListener {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoActionClickListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
