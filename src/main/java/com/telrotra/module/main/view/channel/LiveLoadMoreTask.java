/*
 * Asks the presenter for the next page of the current keyword, reading page and keyword from the
 * fragment through the listener that posted it.
 */
package com.telrotra.module.main.view.channel;

class LiveLoadMoreTask implements Runnable {
    private final LiveLoadMoreListener host;

    LiveLoadMoreTask(LiveLoadMoreListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.host.presenter.searchMore(host.host.keyword, host.host.page);
    }
}
