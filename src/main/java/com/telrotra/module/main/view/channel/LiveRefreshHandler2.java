/*
 * Reloads LiveListFragment2 on pull-to-refresh. Page 0 is sent whatever the fragment's page
 * counter holds, and showLiveList then sets the counter to 1.
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.PtrFrameLayout;

/**
 * LiveListFragment2 的下拉刷新处理。
 */
class LiveRefreshHandler2 extends com.chanven.lib.cptr.PtrDefaultHandler {
    final LiveListFragment2 host;

    LiveRefreshHandler2(LiveListFragment2 host) {
        super();
        this.host = host;
    }

                                               @Override
                                               public void onRefreshBegin(PtrFrameLayout frame) {
                                                   host.presenter.loadLiveList(host.keyword,0);
                                               }
                                           }
