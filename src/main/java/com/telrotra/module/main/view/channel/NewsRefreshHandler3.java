/*
 * Reloads NewsListFragment3 on pull-to-refresh. Page 0 is sent whatever the fragment's counter
 * holds, and showNews then sets the counter to 1.
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * NewsListFragment3 的下拉刷新处理。
 */
class NewsRefreshHandler3 extends com.chanven.lib.cptr.PtrDefaultHandler {
    final NewsListFragment3 host;

    NewsRefreshHandler3(NewsListFragment3 host) {
        super();
        this.host = host;
    }

                                           @Override
                                           public void onRefreshBegin(PtrFrameLayout frame) {
                                               host.presenter.loadNews(host.keyword,0);
                                           }
                                       }
