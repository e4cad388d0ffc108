/*
 * Click listener for LiveDetailActivity_v1 whose handler has an empty body, so clicks it receives
 * do nothing.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class LiveDetailV1EmptyClickListener implements View.OnClickListener {
    final LiveDetailActivity_v1 activity;

    LiveDetailV1EmptyClickListener(LiveDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
