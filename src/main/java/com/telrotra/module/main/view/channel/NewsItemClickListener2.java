/*
 * Routes taps in the news list of NewsListFragment2: position 0 opens search, and other rows open
 * a live or video detail screen chosen by the item's type and content type, logging the click for
 * the video screens.
 */
package com.telrotra.module.main.view.channel;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.view.activity.LiveDetailActivity_v1;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.main.view.activity.SearchActivity;
import com.telrotra.module.main.view.activity.SingleVideoDetailActivity_v1;

/**
 * 点击列表
 */
class NewsItemClickListener2 implements RecyclerAdapterWithHF.OnItemClickListener {
    final NewsListFragment2 fragment;

    NewsItemClickListener2(NewsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF wrapperAdapter, RecyclerView.ViewHolder holder, int position) {
        // Position 0 always opens search with type extra 0, whether or not the adapter has a
        // header view.
        if (position == 0) {
            //点击搜索
            Intent i = new Intent(fragment.getActivity(), SearchActivity.class);
            i.putExtra("type", "0");
            fragment.getActivity().startActivity(i);
        } else {
            // One when the adapter has a header view, else zero; e.g. with a header, position 3
            // reads news[2].
            int headerOffset = fragment.adapter.getHeaderView() != null ? 1 : 0;
            //点击新闻列表
            if (position - headerOffset >= 0) {//头部索引归零
                NewBean bean = ((NewBean) fragment.news.get(position - headerOffset));
                // Type 6 opens the live screen from a converted live video, without logging the
                // click.
                if (bean.getType()==6){
                    //go liveactivity
                    LiveDetailActivity_v1.start(fragment.getActivity(), NewsConverter.newBeanToLiveVideo(bean));
                }else {
                    // Content type 0 logs a clickNews event whose payload is a fixed prefix plus
                    // the item's sid, then opens NVideoDetailActivity. Content types other than 0
                    // and 1 do nothing.
                    if (bean.getContentType() == 0) {
                        LogUploader.upload(LogUploader.LogAction.clickNews,
                                "1$0$" +
                                        ((NewBean) fragment.news.get(position - headerOffset)).getSid(),
                                ApiConfig.getApiVersion(LogUploader.LogAction.channelNews));

                        NVideoDetailActivity.start(fragment.getActivity(), NewsConverter.newBeanToNewVideo(bean), 0, 1);
                    } else if (bean.getContentType() == 1) {
                        // Content type 1 needs a video source; without one only a toast is shown.
                        if (bean.getVideoSourceBean() != null) {
                            // Both album cases, -1 or not, log the same event and open
                            // SingleVideoDetailActivity_v1 with the same arguments.
                            if (bean.getAlbumPk() == -1) {
                                LogUploader.upload(LogUploader.LogAction.clickNews,
                                        "1$0$" +
                                                ((NewBean) fragment.news.get(position - headerOffset)).getSid(),
                                        ApiConfig.getApiVersion(LogUploader.LogAction.channelNews));
                                SingleVideoDetailActivity_v1.start(fragment.getActivity(), NewsConverter.newBeanToNewVideo(bean), 0, 1);
                            } else {
                                LogUploader.upload(LogUploader.LogAction.clickNews,
                                        "1$0$" +
                                                ((NewBean) fragment.news.get(position - headerOffset)).getSid(),
                                        ApiConfig.getApiVersion(LogUploader.LogAction.channelNews));
                                SingleVideoDetailActivity_v1.start(fragment.getActivity(), NewsConverter.newBeanToNewVideo(bean), 0, 1);
                            }
                        } else {
                            ToastUtil2.show(fragment.getActivity(), "无url");
                        }
                    }
                }
            }
        }

    }
}
