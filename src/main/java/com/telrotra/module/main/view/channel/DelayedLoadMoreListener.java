/*
 * Handles a load-more request from NewsListFragment by arming pull-to-refresh and posting
 * DelayedLoadRunnable on the fragment's handler, so the next page is requested three seconds later
 * rather than at once.
 */
package com.telrotra.module.main.view.channel;

/**
 * NewsListFragment 的加载更多监听。
 */
class DelayedLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final NewsListFragment host;

    DelayedLoadMoreListener(NewsListFragment host) {
        this.host = host;
    }

                                           @Override
                                           public void loadMore() {
                                               host.refreshLayout.setPullToRefresh(true);
                                               //延迟 3 秒后加载下一页
                                               host.handler.postDelayed(new DelayedLoadRunnable(this), 3000L);
                                           }
                                       }
