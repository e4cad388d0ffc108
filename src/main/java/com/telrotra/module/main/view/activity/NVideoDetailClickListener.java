package com.telrotra.module.main.view.activity;

import android.view.View;

/**
 * Default click listener: hands the tap to the activity's own click handling.
 */
class NVideoDetailClickListener implements View.OnClickListener {
    private final NVideoDetailActivity activity;

    NVideoDetailClickListener(NVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
