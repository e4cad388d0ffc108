/*
 * Runs at the start of each pull-to-refresh in NewsListFragment5. It clears the pending status
 * message and the error view, then either handles network type 0 in place or asks the presenter
 * for new items.
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.telrotra.common.util.NetworkUtil;
import com.telrotra.module.main.bean.NewBean;

class NewsRefreshHandler extends PtrDefaultHandler {
    final NewsListFragment5 fragment;

    NewsRefreshHandler(NewsListFragment5 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Removes any queued message 1 so a timer from an earlier status cannot fire during this
        // refresh.
        fragment.handler.removeMessages(1);
        fragment.adapter.setHeaderVisible(false);
        fragment.hideError();
        if (NetworkUtil.getNetworkType(fragment.getContext()) == 0) {
            // The full error view replaces the list only when there is nothing to show; otherwise
            // the items stay and only the header text changes.
            if (fragment.newsItems == null || fragment.newsItems.size() == 0) {
                fragment.showError();
            }

            fragment.refreshLayout.refreshComplete();
            fragment.adapter.setHeaderVisible(true);
            fragment.adapter.setUpdateText("请连上网络后，再重试");
            fragment.adapter.notifyDataSetChanged();
            fragment.handler.sendEmptyMessageDelayed(1, 2000);
        } else {
            // Kind "3" channels load through loadMore with kind 3, the first item's update time (0
            // when the list is empty) and a size of 10; all other kinds load the first page.
            if ("3".equals(fragment.kind)) {
                long refreshTime = 0;
                if (fragment.newsItems != null && fragment.newsItems.size() > 0)
                    refreshTime = ((NewBean) fragment.newsItems.get(0)).getUpdateTime();
                fragment.presenter.loadMore(Integer.parseInt(fragment.kind), refreshTime, fragment.channelId, 10);
            } else {
                fragment.presenter.loadFirstPage(fragment.channelId);
            }

        }
    }
}
