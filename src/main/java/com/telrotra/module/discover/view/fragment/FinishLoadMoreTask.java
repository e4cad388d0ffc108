/*
 * Runnable posted by LoadMoreTrigger that asks the live fragment's presenter to load more live
 * items when it runs.
 */
package com.telrotra.module.discover.view.fragment;

class FinishLoadMoreTask implements Runnable {

    final LoadMoreTrigger loadMoreTrigger;

    FinishLoadMoreTask(final LoadMoreTrigger loadMoreTrigger){
        this.loadMoreTrigger = loadMoreTrigger;
    }

    @Override
    public void run() {
        loadMoreTrigger.controller.presenter.loadMoreLive();
    }
}
