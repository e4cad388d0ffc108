/*
 * Starts a refresh of NewsListFragment2's feed by calling fetchChannelNews, or answers it on the
 * spot when NetworkUtil reports network type 0.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.telrotra.common.util.NetworkUtil;

class NewsRefreshHandler2 extends PtrDefaultHandler {
    private final NewsListFragment2 owner;

    NewsRefreshHandler2(NewsListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // Cancels banner steps still pending from the last refresh, so they cannot hide the new
        // banner early.
        owner.handler.removeMessages(1);
        owner.handler.removeMessages(2);

        owner.updateLayout.setVisibility(View.GONE);
        owner.searchLayout.setVisibility(View.VISIBLE);
        owner.hideError();

        // With type 0, the error screen appears only if nothing is listed. In every type 0 case
        // the banner shows the connect message, and the same 2 s hide and scroll are scheduled as
        // after a fetch.
        if (NetworkUtil.getNetworkType(owner.getContext()) == 0) {
            if (owner.news == null || owner.news.size() == 0) {
                owner.showError();
            }
            owner.updateLayout.setVisibility(View.VISIBLE);
            owner.searchLayout.setVisibility(View.GONE);
            owner.updateText.setText("请连上网络后，再重试");
            owner.ptrFrame.refreshComplete();
            owner.ptrFrame.setLoadMoreEnable(false);
            owner.handler.sendEmptyMessageDelayed(2, 2000);
            owner.handler.sendEmptyMessageDelayed(1, 2000);
            return;
        }
        owner.presenter.fetchChannelNews();
    }

}
