/*
 * Opens the media detail screen for a tapped row of LiveListFragment's list. It passes that row's
 * weMediaSid and asks for a result, so the fragment can update the row's subscription mark when
 * the screen returns.
 */
package com.telrotra.module.main.view.channel;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.module.main.view.activity.MediaNODetialActivity_v1;

class LiveItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {
    private final LiveListFragment host;

    LiveItemClickListener(LiveListFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF parent, RecyclerView.ViewHolder holder, int position) {
        // The adapter's header is set only when a refresh found nothing, so clicks are ignored
        // while the empty view shows; position indexes host.beans directly.
        if (host.adapter.getHeaderView() == null) {
            Intent intent = new Intent();
            intent.setClass(host.getActivity(), MediaNODetialActivity_v1.class);
            intent.putExtra("weMediaSid", host.beans.get(position).getWeMediaSid());
            host.startActivityForResult(intent, UrlUtils.PAGE_LIMIT);
        }


    }
}
