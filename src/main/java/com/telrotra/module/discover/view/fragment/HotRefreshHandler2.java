/*
 * Pull-to-refresh handler for DiscoverListFragment3's hot list. It always hides the error state
 * first. With a network it calls presenter.loadHotLists(markDate, pageNo). With network type 0 it
 * ends the refresh at once and shows a toast header asking the user to connect and retry, which
 * HotRefreshRunnable clears 2 seconds later.
 */
package com.telrotra.module.discover.view.fragment;

import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.example.touchtv.R;
import com.telrotra.common.util.NetworkUtil;

class HotRefreshHandler2 extends PtrDefaultHandler {
    final DiscoverListFragment3 fragment;

    HotRefreshHandler2(DiscoverListFragment3 discoverListFragment) {
        this.fragment = discoverListFragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.hideErrorState();
        if (NetworkUtil.getNetworkType(fragment.getContext()) == 0) {
            // The refresh ends here because no load is started that would end it later.
            fragment.refreshFrame.refreshComplete();
            // With hotBeans null nothing more happens, so there is neither a toast nor an error
            // state.
            if (fragment.hotBeans != null) {
                // The full error state appears only for a non-null, empty list; with items present
                // the list stays and only the toast header is added.
                if (fragment.hotBeans == null || fragment.hotBeans.size() == 0) {
                    fragment.showErrorState();
                }
                ((TextView) fragment.toastView.findViewById(R.id.update_text)).setText("请连上网络后，再重试");
                fragment.adapter.setHeaderView(fragment.toastView);
                fragment.adapter.notifyDataSetChanged();
                fragment.handler.postDelayed(new HotRefreshRunnable(this), 2000L);
            }
        } else {
            fragment.presenter.loadHotLists(fragment.markDate, fragment.pageNo);
        }
    }
}
