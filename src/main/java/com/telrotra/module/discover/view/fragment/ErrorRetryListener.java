/*
 * Retries DiscoverFragment2's load from the error screen: when getNetworkType returns anything but
 * 0, it hides the error layout and calls loadData; otherwise the click does nothing.
 */
package com.telrotra.module.discover.view.fragment;

import android.view.View;

import com.telrotra.common.util.NetworkUtil;

class ErrorRetryListener implements View.OnClickListener {

    final DiscoverFragment2 owner;

    ErrorRetryListener(DiscoverFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int state = NetworkUtil.getNetworkType(owner.getActivity());
        if(state != 0){
            owner.hideErrorView();
            owner.loadData();
        }
    }
}
