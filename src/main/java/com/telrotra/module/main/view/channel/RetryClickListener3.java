package com.telrotra.module.main.view.channel;

import android.view.View;

import com.telrotra.common.util.NetworkUtil;

/**
 * NewsListFragment 错误提示的重试点击，有网络时重新刷新。
 */
class RetryClickListener3 implements android.view.View.OnClickListener {
    final NewsListFragment host;

    RetryClickListener3(NewsListFragment host) {
        this.host = host;
    }

                               @Override
                               public void onClick(View v) {
                                   // When offline (type 0), a tap does nothing and the error view
                                   // stays. Otherwise the view is hidden before refreshLayout.autoRefresh()
                                   // is called.
                                   if(NetworkUtil.getNetworkType(host.getActivity()) != 0){
                                       host.hideErrorView();
                                       host.refreshLayout.autoRefresh();
                                   }

                               }
                           }
