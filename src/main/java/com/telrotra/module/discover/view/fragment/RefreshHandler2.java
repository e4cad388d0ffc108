/*
 * Drives each pull-to-refresh of DiscoverListFragment2. It shows the list, then checks
 * connectivity. Offline, it ends the refresh at once, switches to the error panel only if nothing
 * is loaded yet, and shows a retry hint in the header that RetryRefreshRunnable clears after 2
 * seconds. Online, it asks the presenter for the page named by the fragment's markDate and pageNo.
 */
package com.telrotra.module.discover.view.fragment;

import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.example.touchtv.R;
import com.telrotra.common.util.NetworkUtil;

class RefreshHandler2 extends com.chanven.lib.cptr.PtrDefaultHandler {
    final DiscoverListFragment2 fragment;

    RefreshHandler2(DiscoverListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.showList();
        if(NetworkUtil.getNetworkType(fragment.getContext()) == 0) {
            //没有网络时
            fragment.refreshLayout.refreshComplete();
            if(fragment.todayList != null){
                if(fragment.todayList == null || fragment.todayList.size() == 0){
                    fragment.showNetworkError();
                }
                ((TextView) fragment.updateToastView.findViewById(R.id.update_text)).setText("请连上网络后，再重试");
                fragment.adapter.setHeaderView(fragment.updateToastView);
                fragment.adapter.notifyDataSetChanged();
                fragment.handler.postDelayed(new RetryRefreshRunnable(this), 2000);
            }
        }else{
            // The answer comes back through onTodayLoaded, which updates markDate and pageNo for
            // the next refresh.
            fragment.presenter.loadTodayLists(fragment.markDate, fragment.pageNo);
        }
    }


}
