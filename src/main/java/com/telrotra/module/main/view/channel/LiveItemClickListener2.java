/*
 * Opens the live detail page for a tapped row of LiveListFragment2 when the row has a non-empty
 * video URL, and shows a toast otherwise.
 */
package com.telrotra.module.main.view.channel;

import android.support.v7.widget.RecyclerView;

import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.main.view.activity.LiveDetailActivity;

/**
 * LiveListFragment2 的条目点击，有播放地址时打开直播详情页。
 */
class LiveItemClickListener2 implements com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener {
    final LiveListFragment2 host;

    LiveItemClickListener2(LiveListFragment2 host) {
        this.host = host;
    }

                                                   @Override
                                                   public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int pos) {
                                                       // showLiveList sets a header only while the
                                                       // empty-result view is shown, so taps are ignored
                                                       // then; with no header, pos indexes items directly,
                                                       // with no offset.
                                                       if(host.adapter.getHeaderView() == null){
                                                           // A null URL and an empty URL both end in the same
                                                           // toast, so neither can reach LiveDetailActivity.
                                                           if(host.items.get(pos).getVideoUrl() != null){
                                                               if(!"".equals(host.items.get(pos).getVideoUrl())){
                                                                   LiveDetailActivity.start(host.getActivity(), NewsConverter.liveItemToVideo(host.items.get(pos)));
                                                               }else{
                                                                   ToastUtil2.show(host.getActivity(),"无URl");
                                                               }
                                                           }else{
                                                               ToastUtil2.show(host.getActivity(),"无URl");
                                                           }

                                                       }
                                                   }
                                               }
