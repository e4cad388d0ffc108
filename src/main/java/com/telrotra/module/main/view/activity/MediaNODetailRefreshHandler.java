/*
 * Pull-to-refresh handler that resets pageIndex to 1, so later load-more requests count on from
 * the first page, and then asks the presenter to refresh news for weMediaSid.
 */
package com.telrotra.module.main.view.activity;

import com.chanven.lib.cptr.PtrFrameLayout;

class MediaNODetailRefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final MediaNODetialActivity activity;

    MediaNODetailRefreshHandler(MediaNODetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.pageIndex = 1;
        this.activity.presenter.refreshNews(this.activity.weMediaSid);
    }
}
