/*
 * Watches whether the list row holding R.id.rl_search, the header of NewsListFragment2, is
 * attached to the window, and stores that in owner.autoScroll. NewsHandler scrolls past the header
 * only while the flag is true.
 */
package com.telrotra.module.main.view.channel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.touchtv.R;

class NewsChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    private final NewsListFragment2 owner;

    NewsChildAttachListener(NewsListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        if (view.findViewById(R.id.rl_search) != null) {
            owner.autoScroll = true;
        }

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (view.findViewById(R.id.rl_search) != null) {
            owner.autoScroll = false;
        }
    }
}
