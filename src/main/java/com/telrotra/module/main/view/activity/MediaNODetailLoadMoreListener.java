package com.telrotra.module.main.view.activity;

class MediaNODetailLoadMoreListener implements com.chanven.lib.cptr.loadmore.j {
    final MediaNODetialActivity activity;

    MediaNODetailLoadMoreListener(MediaNODetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // The page increments before the request is sent: from page 1 the first call asks for page
        // 2.
        this.activity.page = this.activity.page + 1;
        this.activity.presenter.loadMore(this.activity.weMediaSid, this.activity.pageSize, this.activity.page);
    }
}
