/*
 * Retries loading when the empty view of LocalSubscribeFragment is tapped: the list, grid and
 * empty panels are hidden and the dialog panel shown before loadSubscribes runs.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

/**
 * 空点击监听
 */
class LocalEmptyClickListener implements View.OnClickListener {
    final LocalSubscribeFragment fragment;

    LocalEmptyClickListener(LocalSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshLayout.setVisibility(View.GONE);
        fragment.gridLayout.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.dialogLayout.setVisibility(View.VISIBLE);
        // The declared Exception is only printed, so on failure the dialog panel stays up.
        try {
            fragment.loadSubscribes();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
