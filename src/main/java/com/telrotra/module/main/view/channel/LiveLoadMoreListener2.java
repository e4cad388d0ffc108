/*
 * Asks LiveListFragment2's presenter for more rows when the footer requests them, passing the
 * keyword and page counter as they are at that moment.
 */
package com.telrotra.module.main.view.channel;

/**
 * LiveListFragment2 的加载更多监听。
 */
class LiveLoadMoreListener2 implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final LiveListFragment2 host;

    LiveLoadMoreListener2(LiveListFragment2 host) {
        this.host = host;
    }

                                       @Override
                                       public void loadMore() {
                                           host.presenter.loadMoreLive(host.keyword,host.page);
                                       }
                                   }
