/*
 * Opens the tapped item from the related news list on the detail screen.
 */
package com.telrotra.module.main.view.activity;

import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

/**
 * 推荐、播放列表点击回调
 */
class SingleVideoItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoItemClickListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder holder, int position) {
        // position indexes relatedNews. Any exception, such as a position past the list end or a
        // null list, is swallowed and the tap does nothing.
        try {
            activity.onNewsItemClick(activity.relatedNews.get(position));
        } catch (Exception e) {
        }
    }
}
