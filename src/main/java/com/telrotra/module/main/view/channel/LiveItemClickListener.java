package com.telrotra.module.main.view.channel;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.b.a_2;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.module.main.view.activity.MediaNODetialActivity_v1;

class LiveItemClickListener implements a_2.d_2 {
    private final LiveListFragment host;

    LiveItemClickListener(LiveListFragment host) {
        this.host = host;
    }

    @Override
    public void a(a_2 parent, RecyclerView.s holder, int position) {
        // Clicks are ignored while the empty view is the header. Otherwise position indexes beans
        // directly.
        if (host.adapter.getHeaderView() == null) {
            Intent intent = new Intent();
            intent.setClass(host.getActivity(), MediaNODetialActivity_v1.class);
            intent.putExtra("weMediaSid", host.beans.get(position).getWeMediaSid());
            // The result comes back to LiveListFragment.onActivityResult under this request code.
            host.startActivityForResult(intent, UrlUtils.PAGE_LIMIT);
        }


    }
}
