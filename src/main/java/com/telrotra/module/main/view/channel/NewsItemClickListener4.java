/*
 * Opens the detail screen for a tapped row of NewsListFragment4 and logs the click first. The
 * wrapper position i becomes an index into owner.news by subtracting 1, and 1 more when
 * owner.isCity is set.
 */
package com.telrotra.module.main.view.channel;

import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;

class NewsItemClickListener4 implements RecyclerAdapterWithHF.OnItemClickListener {
    final NewsListFragment4 owner;

    @Override
    public void onItemClick(RecyclerAdapterWithHF wrapperAdapter, RecyclerView.ViewHolder holder, int i) {
        int j = 0;
        if (owner.isCity)
            j = 1;
        // Example: with isCity true, i=3 gives index 1. Positions 0 and 1 give negative indices
        // and are ignored.
        if (i - 1 - j >= 0) {
            NewBean newbean = (NewBean) owner.news.get((i - 1) - j);
            // The log text is "1$channelId$sid", sent under the channelNews API version.
            LogUploader.upload(com.telrotra.common.util.LogUploader.LogAction.clickNews, (new StringBuilder())
                    .append("1").append("$").append(owner.channelId).append("$").append(
                            ((NewBean) owner.news.get((i - 1) - j)).getSid()).toString(), ApiConfig.getApiVersion(
                    com.telrotra.common.util.LogUploader.LogAction.channelNews));
            // parseInt("-1") passes -1 as the third argument, and 1 is passed as the fourth.
            NVideoDetailActivity.start(owner.getActivity(), NewsConverter.newBeanToNewVideo(newbean),
                    Integer.parseInt("-1"), 1);
        }
    }

    NewsItemClickListener4(NewsListFragment4 newslistfragment4) {
        owner = newslistfragment4;
    }
}
