/*
 * Retries loading when the empty view of SubscribeListFragment is tapped: the list, grid and empty
 * panels are hidden and the dialog panel shown, then refreshData reloads.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

/**
 * 重新加载
 */
class EmptyClickListener implements View.OnClickListener {
    final SubscribeListFragment fragment;

    EmptyClickListener(SubscribeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshLayout.setVisibility(View.GONE);
        fragment.gridLayout.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.dialogLayout.setVisibility(View.VISIBLE);
        fragment.refreshData();
    }
}
