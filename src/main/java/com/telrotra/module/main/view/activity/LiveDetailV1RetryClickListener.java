/*
 * Retry handler for LiveDetailActivity_v1 that hides the error layout and resets playback.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.util.NetworkUtil;

class LiveDetailV1RetryClickListener implements View.OnClickListener {
    final LiveDetailActivity_v1 activity;

    LiveDetailV1RetryClickListener(LiveDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The retry is skipped on a fast double click or when NetworkUtil reports network type 0;
        // in that case the error layout stays on screen.
        if (!MyBaseActivity.isFastDoubleClick() && NetworkUtil.getNetworkType(MyApplication.getInstance()) != 0) {
            this.activity.errorLayout.setVisibility(8);
            this.activity.resetPlayback();
        }
    }
}
