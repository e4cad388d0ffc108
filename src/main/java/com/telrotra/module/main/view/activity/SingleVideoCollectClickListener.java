/*
 * Toggles the favorite state of the current video on click; the activity's toggleCollect does all
 * the work.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

/**
 * 收藏
 */
class SingleVideoCollectClickListener implements View.OnClickListener {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoCollectClickListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCollect();
    }
}
