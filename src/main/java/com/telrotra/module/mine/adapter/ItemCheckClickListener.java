/*
 * Routes a click anywhere on a picture row to WatchHistoryAdapter.toggleItemSelection. It passes
 * the row's item and group checkboxes, plus the bean and adapter position captured at bind time,
 * and edit mode decides whether the click selects or reports an item click.
 */
package com.telrotra.module.mine.adapter;

import android.view.View;

import com.telrotra.module.mine.bean.MineWatchHistoryBean;

class ItemCheckClickListener implements View.OnClickListener {
    final WatchHistoryAdapter adapter;
    final WatchHistoryAdapter.PicHistoryViewHolder holder;
    final MineWatchHistoryBean bean;
    final int position;

    ItemCheckClickListener(WatchHistoryAdapter adapter, WatchHistoryAdapter.PicHistoryViewHolder holder, MineWatchHistoryBean bean, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.toggleItemSelection(holder.deleteCheck, holder.childAllCheck, bean, position);
    }
}
