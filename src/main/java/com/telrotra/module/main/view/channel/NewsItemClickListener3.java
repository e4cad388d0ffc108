package com.telrotra.module.main.view.channel;

import android.support.v7.widget.RecyclerView;

/**
 * NewsListFragment3 的列表点击监听，点击后换上打开详情页的监听。
 */
class NewsItemClickListener3 implements com.chanven.lib.cptr.b.a_2.d_2 {
    final NewsListFragment3 host;

    NewsItemClickListener3(NewsListFragment3 host) {
        this.host = host;
    }

                                              /**
                                               * The first click opens nothing; it only installs
                                               * NewsItemOpener. Every later click goes to the
                                               * opener instead.
                                               */
                                              @Override
                                              public void a(com.chanven.lib.cptr.b.a_2 adapter, RecyclerView.s holder, int pos) {
                                                  host.loadMoreAdapter.a(new NewsItemOpener(this));
                                              }
                                          }
