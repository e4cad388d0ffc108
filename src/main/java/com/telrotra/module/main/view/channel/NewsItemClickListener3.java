/*
 * Handles the first tap on NewsListFragment3's list by installing NewsItemOpener as the click
 * listener of the wrapping adapter.
 */
package com.telrotra.module.main.view.channel;

import android.support.v7.widget.RecyclerView;

/**
 * NewsListFragment3 的列表点击监听，点击后换上打开详情页的监听。
 */
class NewsItemClickListener3 implements com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener {
    final NewsListFragment3 host;

    NewsItemClickListener3(NewsListFragment3 host) {
        this.host = host;
    }

                                              /**
                                               * The first click installs NewsItemOpener and hands
                                               * itself to it. Every later click goes to the opener
                                               * directly.
                                               */
                                              @Override
                                              public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int pos) {
                                                  // The opener reaches the fragment through this
                                                  // listener's host field, as host.host.
                                                  NewsItemOpener opener = new NewsItemOpener(this);
                                                  host.loadMoreAdapter.setOnItemClickListener(opener);
                                                  // Forwarding the same arguments makes the first tap
                                                  // open its item too, instead of only swapping
                                                  // listeners.
                                                  opener.onItemClick(adapter, holder, pos);
                                              }
                                          }
