/*
 * Handles taps on the NewsListFragment list. It maps the tapped adapter position to an entry of
 * host.newsList, uploads a click log that carries that entry's sid, and opens the video detail
 * page for the converted item.
 */
package com.telrotra.module.main.view.channel;

import android.support.v7.widget.RecyclerView;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;

/**
 * NewsListFragment 的条目点击，打开新闻详情页。
 */
class ChannelItemClickListener implements com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener {
    final NewsListFragment host;

    ChannelItemClickListener(NewsListFragment host) {
        this.host = host;
    }

                                                 @Override
                                                 public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int pos) {
                                                     // Position 0 has no list entry, so taps there are
                                                     // ignored, and position n maps to newsList index n -
                                                     // 1; a tap at position 3 opens newsList.get(2).
                                                     if (pos - 1 >= 0) {
                                                         NewBean newsItem = host.newsList.get(pos - 1);
                                                         LogUploader.upload(LogUploader.LogAction.clickNews,"1"+"$"+-1 +"$"+host.newsList.get(pos -1).getSid(), ApiConfig.getApiVersion(LogUploader.LogAction.channelNews));
                                                         NVideoDetailActivity.start(host.getActivity(),NewsConverter.newBeanToNewVideo(newsItem), Integer.parseInt("-1"),1);
                                                     }
                                                 }
                                             }
