/*
 * On pull-to-refresh, resets pageIndex to 1 so that later load-more calls continue from page 2,
 * then has the presenter refresh news for weMediaSid.
 */
package com.telrotra.module.main.view.activity;

import com.chanven.lib.cptr.PtrFrameLayout;

class MediaNODetailV1RefreshHandler extends com.chanven.lib.cptr.PtrDefaultHandler {
    final MediaNODetialActivity_v1 activity;

    MediaNODetailV1RefreshHandler(MediaNODetialActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.pageIndex = 1;
        this.activity.presenter.refreshNews(this.activity.weMediaSid);
    }
}
