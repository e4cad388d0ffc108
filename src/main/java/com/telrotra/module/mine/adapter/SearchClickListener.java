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
        // Starts SearchActivity from the adapter's context, which is the application instance, not
        // an activity.
        Intent executeIntent = new Intent(adapter.context, SearchActivity.class);
        adapter.context.startActivity(executeIntent);
    }
}
