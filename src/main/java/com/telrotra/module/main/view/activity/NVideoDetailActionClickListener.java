/*
 * Calls toggleCollect on NVideoDetailActivity on every click, with no login or double-click check
 * in this handler.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class NVideoDetailActionClickListener implements View.OnClickListener {
    final NVideoDetailActivity activity;

    NVideoDetailActionClickListener(NVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.toggleCollect();
    }
}
