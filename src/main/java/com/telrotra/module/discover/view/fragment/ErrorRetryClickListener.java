/*
 * Handles taps on the error panel. When NetworkUtil reports a network type other than 0, it shows
 * the list again and starts a refresh on the fragment's layout; with no connection, the tap does
 * nothing.
 */
package com.telrotra.module.discover.view.fragment;

import android.view.View;

import com.telrotra.common.util.NetworkUtil;

class ErrorRetryClickListener implements View.OnClickListener {
    final DiscoverListFragment2 fragment;

    ErrorRetryClickListener(DiscoverListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //有网络时重新刷新
        if (NetworkUtil.getNetworkType(fragment.getActivity()) != 0) {
            fragment.showList();
            fragment.refreshLayout.autoRefresh();
        }
    }
}
