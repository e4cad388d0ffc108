package com.telrotra.module.mine.adapter;

import android.content.Intent;
import android.view.View;

import com.telrotra.module.main.view.activity.SearchActivity;

/**
 *
 * 事件监听：搜索条区域点击
 */
class SearchClickListener implements View.OnClickListener {

    final CollectAdapter.SearchHeaderViewHolder holder;
    final CollectAdapter adapter;

    SearchClickListener(CollectAdapter.SearchHeaderViewHolder holder, CollectAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Starts SearchActivity from the tapped view's activity: the adapter's context is the
        // application instance, which cannot start an activity without a new task.
        Intent executeIntent = new Intent(view.getContext(), SearchActivity.class);
        view.getContext().startActivity(executeIntent);
    }
}
