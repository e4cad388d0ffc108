/*
 * Click listener that forwards every click to MineOpinionActivity.submit(), with no checks of its
 * own.
 */
package com.telrotra.module.mine.view.activity;

import android.view.View;

class MineOpinionSubmitClickListener implements View.OnClickListener {
    final MineOpinionActivity activity;

    MineOpinionSubmitClickListener(MineOpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
