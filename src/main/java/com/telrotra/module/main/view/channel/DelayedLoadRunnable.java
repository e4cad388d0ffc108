/*
 * Requests the next page of news from NewsListFragment's presenter when the delayed load-more
 * timer fires.
 */
package com.telrotra.module.main.view.channel;

/**
 * NewsListFragment 加载下一页的任务。
 */
class DelayedLoadRunnable implements Runnable {
    final DelayedLoadMoreListener host;

    DelayedLoadRunnable(DelayedLoadMoreListener host) {
        this.host = host;
    }

                                                   @Override
                                                   public void run() {
                                                       // Cursor, page and request time are read when the
                                                       // task runs, not when it was posted.
                                                       host.host.presenter.loadMoreNews(host.host.loadCursor, host.host.page, host.host.requestTime);
                                                   }
                                               }
