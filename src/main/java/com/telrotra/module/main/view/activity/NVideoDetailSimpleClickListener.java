/*
 * Calls showInput on NVideoDetailActivity on every click, with no login, network or double-click
 * check.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class NVideoDetailSimpleClickListener implements View.OnClickListener {
    final NVideoDetailActivity activity;

    NVideoDetailSimpleClickListener(NVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showInput();
    }
}
