/*
 * Click listener for the hot list in DiscoverListFragment3. It maps the clicked adapter position
 * to an entry in fragment.hotBeans, converts that entry with NewsConverter.discoverHotToVideo,
 * opens one of two video detail activities and uploads a clickNews log.
 */
package com.telrotra.module.discover.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.discover.bean.DiscoverHotBean;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.main.view.activity.VideoDetailActivity_v1;

/**
 * 热门条目点击事件
 */
class HotItemClickListener2 implements RecyclerAdapterWithHF.OnItemClickListener {
    final DiscoverListFragment3 fragment;

    HotItemClickListener2(DiscoverListFragment3 discoverListFragment) {
        this.fragment = discoverListFragment;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
        // The wrapper's positions include the header row when one is set. Example: with a header,
        // position 3 maps to hotBeans index 2, and position 0 is the header and is ignored.
        int headerCount = fragment.adapter.getHeaderView() != null ? 1 : 0;
        if (position - headerCount >= 0) {
            DiscoverHotBean hotBean = fragment.hotBeans.get(position - headerCount);
            // Items with a video source bean open VideoDetailActivity_v1, the rest open
            // NVideoDetailActivity; both paths pass the same extra arguments and log "4$$" plus
            // the sid.
            if (hotBean.getVideoSourceBean() != null) {
                VideoDetailActivity_v1.launch(fragment.getActivity(), NewsConverter.discoverHotToVideo(hotBean), -100, 4);
                LogUploader.upload(LogUploader.LogAction.clickNews, "4$$" + hotBean.getSid(), ApiConfig.getApiVersion(LogUploader.LogAction.discover_hot));
            } else {
                NVideoDetailActivity.start(fragment.getActivity(), NewsConverter.discoverHotToVideo(hotBean), -100, 4);
                LogUploader.upload(LogUploader.LogAction.clickNews, "4$$" + hotBean.getSid(), ApiConfig.getApiVersion(LogUploader.LogAction.discover_hot));
            }
        }
    }
}
