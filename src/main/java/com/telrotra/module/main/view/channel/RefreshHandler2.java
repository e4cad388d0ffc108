/*
 * Handles pull-to-refresh for NewsListFragment4: it first hides the error layer, then shows the
 * no-network state or asks the presenter for the channel's first page.
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.telrotra.common.util.NetworkUtil;

class  RefreshHandler2 extends PtrDefaultHandler {
     final NewsListFragment4 owner;
     RefreshHandler2(NewsListFragment4 fragment) {
        owner = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
       owner.hideError();
        // Network type 0 ends the refresh at once; the error layer appears only when no news is
        // shown, otherwise header text explains, and a LoadStopRunnable follows 2 s later.
        if (NetworkUtil.getNetworkType(owner.getContext()) == 0) {
            if (owner.news == null || owner.news.size() == 0) {
                owner.showError();
            }


            owner.refreshLayout.refreshComplete();
            owner.adapter.setHeaderVisible(true);
            owner.adapter.setUpdateText("请连上网络后，再重试");
            owner.adapter.notifyDataSetChanged();
            owner.handler.postDelayed(new LoadStopRunnable(this), 2000);
        } else {
            owner.presenter.loadFirstPage(owner.channelId);
        }
    }
}
