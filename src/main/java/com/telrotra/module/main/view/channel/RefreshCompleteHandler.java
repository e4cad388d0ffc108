package com.telrotra.module.main.view.channel;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1, posted 2 s after a refresh result, hides the fragment's header text again.
 */
class RefreshCompleteHandler extends Handler {

    private final NewsListFragment owner;

    RefreshCompleteHandler(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            owner.newsAdapter.setHeaderVisible(false);
        }
    }
}
