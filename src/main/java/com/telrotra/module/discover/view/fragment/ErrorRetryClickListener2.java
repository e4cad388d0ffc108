package com.telrotra.module.discover.view.fragment;

import android.view.View;

import com.telrotra.common.util.NetworkUtil;

class ErrorRetryClickListener2 implements View.OnClickListener {
    final DiscoverListFragment3 fragment;

    ErrorRetryClickListener2(DiscoverListFragment3 discoverListFragment) {
        this.fragment = discoverListFragment;
    }

    /**
     * Retry does nothing while the network type is 0. Otherwise the error state is hidden before
     * refreshFrame.autoRefresh(true) is called.
     */
    @Override
    public void onClick(View v) {
        if (NetworkUtil.getNetworkType(fragment.getActivity()) != 0) {
            fragment.hideErrorState();
            fragment.refreshFrame.autoRefresh(true);
        }
    }
}
