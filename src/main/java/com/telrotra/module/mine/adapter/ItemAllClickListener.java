/*
 * Routes a click on a picture row's group header to WatchHistoryAdapter.toggleGroupSelection,
 * passing that holder's group checkbox, whose tag holds the row's top title.
 */
package com.telrotra.module.mine.adapter;

import android.view.View;

class ItemAllClickListener implements View.OnClickListener {
    final WatchHistoryAdapter adapter;
    final WatchHistoryAdapter.PicHistoryViewHolder holder;

    ItemAllClickListener(WatchHistoryAdapter adapter, WatchHistoryAdapter.PicHistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View v) {
        adapter.toggleGroupSelection(holder.childAllCheck);
    }
}
