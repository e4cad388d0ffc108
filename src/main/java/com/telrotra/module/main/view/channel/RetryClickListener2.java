/*
 * Retries the news list of NewsListFragment2 after an error.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

import com.telrotra.common.util.NetworkUtil;

/**
 * 重试
 */
class RetryClickListener2 implements View.OnClickListener {
    final NewsListFragment2 fragment;

    RetryClickListener2(NewsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Acts only when getNetworkType returns non-zero; then the error view is hidden and
        // autoRefresh starts the frame's refresh.
        if (NetworkUtil.getNetworkType(fragment.getActivity()) != 0) {
            fragment.hideError();
            fragment.ptrFrame.autoRefresh();
        }
    }
}
