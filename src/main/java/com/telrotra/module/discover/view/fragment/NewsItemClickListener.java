/*
 * Opens the detail screen for a tapped item in DiscoverFragment's news list.
 */
package com.telrotra.module.discover.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;
import com.telrotra.module.main.view.activity.VideoDetailActivity_v1;

class NewsItemClickListener implements com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener {
    final DiscoverFragment newsFragment;

    NewsItemClickListener(DiscoverFragment newsFragment) {
        this.newsFragment = newsFragment;
    }

    @Override
    public void onItemClick(com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        // Position 0 is treated as a header and ignored, so the list index is position minus 1;
        // for example, position 3 reads newsList index 2. Items without a video source bean open
        // NVideoDetailActivity, and the others open VideoDetailActivity_v1, both passing -100 and
        // 2.
        if ((position - 1 >= 0) && newsFragment.newsList.get(position - 1).getVideoSourceBean() == null) {
            NVideoDetailActivity.start(newsFragment.getActivity(), NewsConverter.newBeanToNewVideo(newsFragment.newsList.get(position - 1)), -100, 2);
        } else if (position - 1 >= 0 && newsFragment.newsList.get(position - 1).getVideoSourceBean() != null) {
            VideoDetailActivity_v1.launch(newsFragment.getActivity(), NewsConverter.newBeanToNewVideo(newsFragment.newsList.get(position - 1)), -100, 2);
        }
    }
}
