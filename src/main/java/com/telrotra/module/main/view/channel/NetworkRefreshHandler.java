/*
 * Starts a pull-to-refresh for NewsListFragment. It first clears the error view, the adapter's
 * header and load-more, then either requests fresh news from the presenter or, when the network
 * type is 0, shows an offline notice instead. It also blocks a pull while a page is being
 * appended.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.telrotra.common.util.NetworkUtil;

/**
 * NewsListFragment 的下拉刷新处理，无网络时显示提示。
 */
class NetworkRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final NewsListFragment host;

    NetworkRefreshHandler(NewsListFragment host) {
        super();
        this.host = host;
    }

                                         @Override
                                         public void onRefreshBegin(PtrFrameLayout frame) {
                                             //隐藏错误提示布局
                                             host.hideErrorView();
                                             // Cancels any message 1 still pending from an earlier
                                             // offline pull; the offline branch below is what
                                             // posts it.
                                             host.handler.removeMessages(1);
                                             host.newsAdapter.setHeaderVisible(false);
                                             // Load-more is turned off here and is not turned back
                                             // on in either branch below.
                                             host.refreshLayout.setLoadMoreEnable(false);
                                             //检测网络连接
                                             boolean b = NetworkUtil.getNetworkType(host.getContext()) == 0;
                                             if (b) {
                                                 // The error view appears only when there is nothing
                                                 // to show; when rows already exist, the header text
                                                 // alone carries the notice.
                                                 if (host.newsList == null || host.newsList.size() == 0) {
                                                     host.showErrorView();
                                                 }
                                                 // The refresh ends at once, since no request is made
                                                 // while offline.
                                                 host.refreshLayout.refreshComplete();
                                                 host.newsAdapter.setHeaderVisible(true);
                                                 host.newsAdapter.setUpdateText("请连上网络后，再重试");
                                                 host.newsAdapter.notifyDataSetChanged();
                                                 // Message 1 is posted to the fragment's handler 2000
                                                 // ms later.
                                                 host.handler.sendEmptyMessageDelayed(1, 2000);
                                             } else {
                                                 host.presenter.refreshNews(host.loadCursor);
                                             }
                                         }

                                         /**
                                          * A pull starts a refresh only if the base check passes
                                          * and refreshLayout.isLoadingMore() is false.
                                          */
                                         @Override
                                         public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                                             return super.checkCanDoRefresh(frame, content, header) && !host.refreshLayout.isLoadingMore();
                                         }
                                     }
