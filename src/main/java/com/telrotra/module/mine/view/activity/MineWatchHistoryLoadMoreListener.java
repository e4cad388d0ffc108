/*
 * Load-more callback that asks the presenter for more history, passing the current list size and
 * 10; for example, with 20 entries it passes (20, 10).
 */
package com.telrotra.module.mine.view.activity;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

class MineWatchHistoryLoadMoreListener implements OnLoadMoreListener {
    final MineWatchHistoryActivity activity;

    MineWatchHistoryLoadMoreListener(MineWatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        activity.presenter.refreshHistoryPage(activity.historyList.size(), 10);
    }
}
