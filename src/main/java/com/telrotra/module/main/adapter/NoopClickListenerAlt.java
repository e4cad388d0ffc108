/*
 * Empty click handler set on a short comment's content area, replacing any toggle listener a
 * recycled holder may still carry.
 */
package com.telrotra.module.main.adapter;

import android.view.View;

class NoopClickListenerAlt implements View.OnClickListener {
    final private NewsAdapter adapter;

    NoopClickListenerAlt(NewsAdapter newsAdapter) {
        this.adapter = newsAdapter;
    }

    @Override
    public void onClick(View view) {

    }
}
