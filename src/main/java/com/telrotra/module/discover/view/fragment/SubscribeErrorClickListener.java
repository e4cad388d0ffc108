/*
 * Retry action for the subscription list's error panel. When NetworkUtil reports a type other than
 * 0, the case in which showErrorView shows the panel, it hides the panel and starts the refresh
 * layout's automatic refresh; with type 0 the tap does nothing.
 */
package com.telrotra.module.discover.view.fragment;

import android.view.View;

import com.telrotra.common.util.NetworkUtil;

class SubscribeErrorClickListener implements View.OnClickListener {

	final SubscribeListFragment fragment;

	SubscribeErrorClickListener(SubscribeListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void onClick(View v) {
        if (NetworkUtil.getNetworkType(fragment.getActivity()) != 0) {
            fragment.hideErrorView();
            fragment.refreshLayout.autoRefresh();
        }
    }
}
