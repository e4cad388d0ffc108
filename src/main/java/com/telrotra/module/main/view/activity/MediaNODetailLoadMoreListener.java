/*
 * Loads the next page of news for MediaNODetialActivity. pageIndex is raised by one before the
 * presenter call, so after page 1 the request carries pageIndex 2.
 */
package com.telrotra.module.main.view.activity;

class MediaNODetailLoadMoreListener implements com.chanven.lib.cptr.loadmore.OnLoadMoreListener {
    final MediaNODetialActivity activity;

    MediaNODetailLoadMoreListener(MediaNODetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        this.activity.pageIndex = this.activity.pageIndex + 1;
        this.activity.presenter.loadMoreNews(this.activity.weMediaSid, this.activity.page, this.activity.pageIndex);
    }
}
