/*
 * Opens the detail page for a tapped search result in NewsListFragment3, choosing the activity by
 * the item's content type, and then uploads a search-click log with the item's sid. It reads the
 * fragment's items through host.host.
 */
package com.telrotra.module.main.view.channel;

import android.support.v7.widget.RecyclerView;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.main.view.activity.SingleVideoDetailActivity_v1;

/**
 * NewsListFragment3 的条目点击，打开对应的详情页。
 */
class NewsItemOpener implements com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener {
    final NewsItemClickListener3 host;

    NewsItemOpener(NewsItemClickListener3 host) {
        this.host = host;
    }

                                             @Override
                                             public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int pos) {
                                                 // Position 0 is ignored; position n reads
                                                 // items.get(n - 1), so position 1 is the first item.
                                                 if(pos != 0){
                                                     NewBean item = host.host.items.get(pos - 1);
                                                     // Content type 0 goes to NVideoDetailActivity. Type
                                                     // 1 goes to SingleVideoDetailActivity_v1 when it has
                                                     // a video source. Any other type opens nothing.
                                                     if(item.getContentType() == 0 ){
                                                         NVideoDetailActivity.start(host.host.getActivity(),NewsConverter.newBeanToNewVideo(item),-100,1);
                                                     }else if(item.getContentType() == 1){
                                                             // Without a video source, only a toast is shown.
                                                             if(item.getVideoSourceBean() != null){
                                                                 // Both the album branch and the single-video branch
                                                                 // make the same call with the same arguments.
                                                                 if(item.getAlbumPk() == -1){
                                                                     //单视频
                                                                     SingleVideoDetailActivity_v1.start(host.host.getActivity(), NewsConverter.newBeanToNewVideo(item), 0,1);
                                                                 }else {
                                                                     //专辑
                                                                     SingleVideoDetailActivity_v1.start(host.host.getActivity(), NewsConverter.newBeanToNewVideo(item), 0,1);
                                                                 }
                                                             }else {
                                                                 ToastUtil2.show(host.host.getActivity(),"无url");
                                                             }
                                                     }

                                                     // The log is sent for every position other than 0,
                                                     // whether or not a page was opened.
                                                     LogUploader.upload(LogUploader.LogAction.searchclick,item.getSid() + "",
                                                             ApiConfig.getApiVersion(LogUploader.LogAction.search));
                                                 }
                                             }
                                         }
