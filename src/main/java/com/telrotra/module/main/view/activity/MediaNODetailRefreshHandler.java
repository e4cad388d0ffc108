package com.telrotra.module.main.view.activity;

import com.chanven.lib.cptr.PtrFrameLayout;

class MediaNODetailRefreshHandler extends com.chanven.lib.cptr.c_2 {
    final MediaNODetialActivity activity;

    MediaNODetailRefreshHandler(MediaNODetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        // Reset to page 1 so the next load-more asks for page 2.
        this.activity.page = 1;
        this.activity.presenter.refresh(this.activity.weMediaSid);
    }
}
