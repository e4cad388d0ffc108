/*
 * Opens a tapped news row of NewsListFragment5 in the video detail screen, after uploading a click
 * log entry for it.
 */
package com.telrotra.module.main.view.channel;

import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;

class NewsItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {
    final NewsListFragment5 fragment;

    NewsItemClickListener(NewsListFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        // Wrapper positions include one header row, plus one more when the fragment is a city
        // channel. Example: in a city channel, position 3 maps to newsItems index 1; positions
        // below the first item are ignored.
        int offset = fragment.isCity ? 1 : 0;
        if (position - 1 - offset >= 0) {
            NewBean copyBean = (NewBean) fragment.newsItems.get(position - 1 - offset);

            // The log payload has the form "1$<channelId>$<sid>".
            LogUploader.upload(LogUploader.LogAction.clickNews, "1" + "$" + fragment.channelId + "$" + ((NewBean) fragment.newsItems.get(position - 1 - offset)).getSid(),
                    ApiConfig.getApiVersion(LogUploader.LogAction.channelNews));

            // This evaluates to -1.
            int columnSort = Integer.parseInt("-1");
            NVideoDetailActivity.start(fragment.getActivity(), NewsConverter.newBeanToNewVideo(copyBean), columnSort, 1);
        }
    }
}
