/*
 * Click listener for DiscoverLiveFragment's list. It turns the clicked position into an index into
 * liveList and opens LiveDetailActivity for that item, or shows a toast when the item has no video
 * URL.
 */
package com.telrotra.module.discover.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.module.discover.bean.DiscoverLiveBean;
import com.telrotra.module.main.view.activity.LiveDetailActivity;

/**
 * 直播点击事件
 */
class LiveItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {
    final DiscoverLiveFragment fragment;

    LiveItemClickListener(DiscoverLiveFragment discoverLiveFragment) {
        this.fragment = discoverLiveFragment;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
        // The header row takes position 0 when set. Example: with a header, position 2 reads
        // liveList index 1; without a header, it reads index 2.
        int headerCount = fragment.adapter.getHeaderView() != null ? 1 : 0;
        if (position - headerCount >= 0) {
            DiscoverLiveBean liveBean = fragment.liveList.get(position - headerCount);
            // Only a null URL is refused, with a toast saying the backend returned no address; an
            // empty string still opens the detail screen.
            if (liveBean.getVideoUrl() != null) {
                LiveDetailActivity.start(fragment.getActivity(), NewsConverter.discoverLiveToVideo(liveBean));
            } else {
                ToastUtil2.show(fragment.getActivity(), "后台没返回地址");
            }
        }
    }
}
