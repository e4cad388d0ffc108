/*
 * Clears the search keyword and restores the full history. It copies allHistory into historyList,
 * regroups it by time, resets the adapter keyword, refreshes the wrapper adapter and hides the
 * clear button.
 */
package com.telrotra.module.mine.view.activity;

import android.view.View;

class MineWatchHistoryClearClickListener implements View.OnClickListener {
    final MineWatchHistoryActivity activity;

    MineWatchHistoryClearClickListener(MineWatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchKeyword.setText("");
        activity.historyList.clear();
        activity.historyList.addAll(activity.allHistory);
        activity.groupByTime(activity.historyList);
        activity.adapter.setKeyword("");
        activity.wrapperAdapter.notifyDataSetChanged();
        activity.clearKeywordView.setVisibility(View.GONE);
        // Load-more stays off below 10 entries, the page size used for history pages; for example,
        // 9 entries disables it and 10 enables it.
        if (activity.historyList.size() < 10) {
            activity.refreshLayout.setLoadMoreEnable(false);
        } else {
            activity.refreshLayout.setLoadMoreEnable(true);
        }
    }
}
