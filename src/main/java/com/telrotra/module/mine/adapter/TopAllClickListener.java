/*
 * Routes a click on a text row's group header to WatchHistoryAdapter.toggleGroupSelection, passing
 * that holder's group checkbox, whose tag holds the row's top title.
 */
package com.telrotra.module.mine.adapter;

import android.view.View;

class TopAllClickListener implements View.OnClickListener {
    final WatchHistoryAdapter adapter;
    final WatchHistoryAdapter.TextHistoryViewHolder holder;

    TopAllClickListener(WatchHistoryAdapter adapter, WatchHistoryAdapter.TextHistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        adapter.toggleGroupSelection(holder.childAllCheck);
    }
}
