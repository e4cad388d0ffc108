/*
 * Retry action for NewsListFragment4's error panel: if NetworkUtil reports a nonzero network type,
 * it hides the error view and starts an automatic refresh.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

class ErrorRetryClickListener implements android.view.View.OnClickListener {
    final NewsListFragment4 owner;

    @Override
    public void onClick(View view) {
        // A tap while getNetworkType returns 0 does nothing.
        if (com.telrotra.common.util.NetworkUtil.getNetworkType(owner.getActivity()) != 0) {
            owner.hideError();
            owner.refreshLayout.autoRefresh();
        }
    }

    ErrorRetryClickListener(NewsListFragment4 newslistfragment4) {
        owner = newslistfragment4;
    }
}
