/*
 * Loads the next news page for MediaNODetialActivity_v1. pageIndex is incremented before the
 * presenter call, so a list on page 3 requests pageIndex 4.
 */
package com.telrotra.module.main.view.activity;

class MediaNODetailV1LoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final MediaNODetialActivity_v1 activity;

    MediaNODetailV1LoadMoreListener(MediaNODetialActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        this.activity.pageIndex = this.activity.pageIndex + 1;
        this.activity.presenter.loadMoreNews(this.activity.weMediaSid, this.activity.page, this.activity.pageIndex);
    }
}
