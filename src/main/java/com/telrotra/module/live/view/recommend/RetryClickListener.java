package com.telrotra.module.live.view.recommend;

import android.view.View;

import com.telrotra.common.util.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
    private final LiveListFragment owner;

    RetryClickListener(LiveListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Retry does anything only when some network is available: it shows the list again and
        // calls autoRefresh() on the frame.
        if (NetworkUtil.getNetworkType(owner.getActivity()) != 0) {
            owner.showContent();
            owner.frameLayout.autoRefresh();

        }
    }
}
