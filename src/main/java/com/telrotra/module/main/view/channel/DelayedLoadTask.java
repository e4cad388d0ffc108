/*
 * Shows cached news through the presenter when run, but only if NewsListFragment is visible to the
 * user at that moment; otherwise it does nothing and does not post itself again.
 */
package com.telrotra.module.main.view.channel;

/**
 * NewsListFragment 的延迟加载任务，仅在可见时加载。
 */
class DelayedLoadTask implements Runnable {
    final NewsListFragment host;

    DelayedLoadTask(NewsListFragment host) {
        this.host = host;
    }

                         @Override
                         public void run() {
                             if (host.userVisible) {
                                 host.presenter.showCachedNews(host.loadCursor);
                             }
                         }
                     }
