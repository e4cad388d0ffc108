/*
 * Runs the steps that NewsListFragment2 and NewsRefreshHandler2 post 2000 ms after a refresh
 * result.
 */
package com.telrotra.module.main.view.channel;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

class NewsHandler extends Handler {

    private final NewsListFragment2 owner;

    NewsHandler(NewsListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what 1 puts position 1 at the top, hiding the header row, but only while that row is
        // attached. what 2 hides the update banner and brings back the search bar.
        // NewsRefreshHandler2 removes both when a new refresh begins.
        switch (msg.what) {
            case 1:
                if (owner.autoScroll) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) owner.recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(1, 0);
                }
                break;
            case 2:
                owner.updateLayout.setVisibility(View.GONE);
                owner.searchLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
