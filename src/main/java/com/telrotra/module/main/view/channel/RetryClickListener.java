/*
 * Retry click handler for NewsListFragment5's error view: when the network type is not 0, it hides
 * the error view and starts an automatic refresh; otherwise the click does nothing.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

import com.telrotra.common.util.NetworkUtil;

class RetryClickListener implements View.OnClickListener {
    final NewsListFragment5 fragment;

    RetryClickListener(NewsListFragment5 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.getNetworkType(fragment.getActivity()) != 0) {
            fragment.hideError();
            fragment.refreshLayout.autoRefresh();
        }
    }
}
