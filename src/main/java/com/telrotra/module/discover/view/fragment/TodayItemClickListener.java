/*
 * Opens the detail screen for a tapped item in the today list and logs the click. Items with a
 * video source bean open VideoDetailActivity_v1, and the rest open NVideoDetailActivity, both
 * passing -100 and 3 after the converted item.
 */
package com.telrotra.module.discover.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.discover.bean.DiscoverTodayBean;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.main.view.activity.VideoDetailActivity_v1;

class TodayItemClickListener implements com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener {
    final DiscoverListFragment2 fragment;

    TodayItemClickListener(DiscoverListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        // The toast header is treated as row 0 only while it is set. Example: with the toast
        // shown, position 2 maps to todayList index 1, and a tap at position 0 gives -1 and is
        // ignored.
        int headOffset = 0;
        if (fragment.adapter.getHeaderView() != null) {
            headOffset = 1;
        }
        if (position - headOffset >= 0) {
            DiscoverTodayBean discoverTodayBean = fragment.todayList.get(position - headOffset);
            if (discoverTodayBean.getVideoSourceBean() != null) {
                VideoDetailActivity_v1.launch(fragment.getActivity(), NewsConverter.discoverTodayToVideo(discoverTodayBean), -100, 3);
            } else {
                NVideoDetailActivity.start(fragment.getActivity(), NewsConverter.discoverTodayToVideo(discoverTodayBean), -100, 3);
            }
            // The log entry carries the sid prefixed by 3$$ and the API version looked up for the
            // discover_today action.
            LogUploader.upload(LogUploader.LogAction.clickNews, "3$$" + discoverTodayBean.getSid(), ApiConfig.getApiVersion(LogUploader.LogAction.discover_today));
        }
    }
}
