/*
 * Click handler for the live fragment's retry action. When the network type is 0, the click does
 * nothing. Otherwise it hides the error view and starts the refresh layout's automatic refresh.
 */
package com.telrotra.module.discover.view.fragment;

import android.view.View;

import com.telrotra.common.util.NetworkUtil;

class RetryClickListener implements View.OnClickListener{

    final DiscoverLiveFragment controller;

    RetryClickListener(final DiscoverLiveFragment controller){
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.getNetworkType(controller.getActivity()) == 0) {
           return;
        }

        //网络已连接
        controller.hideErrorView();
        controller.refreshLayout.autoRefresh();
    }
}
