/*
 * Asks NewsListFragment3's presenter for more results when the footer requests them, passing the
 * keyword and page counter as they are at that moment.
 */
package com.telrotra.module.main.view.channel;

/**
 * NewsListFragment3 的加载更多监听。
 */
class NewsLoadMoreListener2 implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final NewsListFragment3 host;

    NewsLoadMoreListener2(NewsListFragment3 host) {
        this.host = host;
    }

                                        @Override
                                        public void loadMore() {
                                            host.presenter.loadMoreNews(host.keyword,host.page);
                                        }
                                    }
