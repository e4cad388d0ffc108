/*
 * Starts LiveListFragment's pull-to-refresh. A logged-in user first loads the subscription list,
 * and its callback then searches page 0; anyone else searches page 0 at once.
 */
package com.telrotra.module.main.view.channel;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;

class LiveRefreshHandler extends PtrDefaultHandler {
    private final LiveListFragment host;

    LiveRefreshHandler(LiveListFragment host) {
        this.host = host;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (host.isLoggedIn()) {
            host.presenter.loadSubscriptionIds(host.getUserId());
        } else {
            host.presenter.search(host.keyword, 0);
        }
    }
}
