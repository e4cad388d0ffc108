package com.telrotra.module.main.view.activity;

class MediaNODetailV1LoadMoreListener implements com.chanven.lib.cptr.loadmore.j {
    final MediaNODetialActivity_v1 activity;

    MediaNODetailV1LoadMoreListener(MediaNODetialActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.page = this.activity.page + 1;
        this.activity.presenter.loadMore(this.activity.weMediaSid, this.activity.pageSize, this.activity.page);
    }
}
