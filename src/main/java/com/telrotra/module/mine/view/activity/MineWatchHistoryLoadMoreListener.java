package com.telrotra.module.mine.view.activity;

import com.chanven.lib.cptr.loadmore.j;

class MineWatchHistoryLoadMoreListener implements j {
    final MineWatchHistoryActivity activity;

    MineWatchHistoryLoadMoreListener(MineWatchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The offset is the current list size with pages of 10, e.g. 20 loaded items requests
        // entries 20 to 29.
        activity.presenter.loadMore(activity.historyList.size(), 10);
    }
}
