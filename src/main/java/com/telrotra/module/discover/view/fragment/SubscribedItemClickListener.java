/*
 * Handles taps on DiscoverFragment2's subscribed list: it starts NVideoDetailActivity with the
 * tapped NewBean, converted by NewsConverter, and uploads a clickNews log entry of the form
 * "2$$<sid>".
 */
package com.telrotra.module.discover.view.fragment;

import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.module.main.view.activity.NVideoDetailActivity;

class SubscribedItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {

    final DiscoverFragment2 owner;

    SubscribedItemClickListener(DiscoverFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
        // Adapter positions are one ahead of subscribedNews indexes: position 1 opens
        // subscribedNews.get(0), and a tap at position 0 does nothing.
        if (position - 1 >= 0) {
            NVideoDetailActivity.start(owner.getActivity(), NewsConverter.newBeanToNewVideo(owner.subscribedNews.get(position - 1)), -100, 2);
            LogUploader.upload(LogUploader.LogAction.clickNews, "2$$" + owner.subscribedNews.get(position - 1).getSid(), "");
        }
    }
}
