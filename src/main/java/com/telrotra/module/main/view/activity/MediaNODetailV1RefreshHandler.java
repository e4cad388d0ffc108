package com.telrotra.module.main.view.activity;

import com.chanven.lib.cptr.PtrFrameLayout;

class MediaNODetailV1RefreshHandler extends com.chanven.lib.cptr.c_2 {
    final MediaNODetialActivity_v1 activity;

    MediaNODetailV1RefreshHandler(MediaNODetialActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        this.activity.page = 1;
        this.activity.presenter.refresh(this.activity.weMediaSid);
    }
}
