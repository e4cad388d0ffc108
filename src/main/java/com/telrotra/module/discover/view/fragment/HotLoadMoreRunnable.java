package com.telrotra.module.discover.view.fragment;

/**
 * Runs one second after load-more fires and only calls presenter.loadMore().
 */
class HotLoadMoreRunnable implements Runnable {
    final HotLoadMoreListener2 loadMoreListener;

    HotLoadMoreRunnable(HotLoadMoreListener2 hotLoadMoreListener) {
        this.loadMoreListener = hotLoadMoreListener;
    }

    @Override
    public void run() {
        loadMoreListener.fragment.presenter.loadMore();
    }
}
