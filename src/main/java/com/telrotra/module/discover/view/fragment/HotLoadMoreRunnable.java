package com.telrotra.module.discover.view.fragment;

/**
 * Runs one second after load-more fires and asks the presenter for the next page.
 */
class HotLoadMoreRunnable implements Runnable {
    final HotLoadMoreListener2 loadMoreListener;

    HotLoadMoreRunnable(HotLoadMoreListener2 hotLoadMoreListener) {
        this.loadMoreListener = hotLoadMoreListener;
    }

    @Override
    public void run() {
        loadMoreListener.fragment.presenter.loadHotLists(loadMoreListener.fragment.markDate, loadMoreListener.fragment.pageNo);
    }
}
