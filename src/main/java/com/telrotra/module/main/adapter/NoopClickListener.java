/*
 * Does nothing on click; it is set on a short comment's push area to replace any listener left
 * from a reused holder.
 */
package com.telrotra.module.main.adapter;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final private NewsAdapter adapter;

    NoopClickListener(NewsAdapter newsAdapter) {
        this.adapter = newsAdapter;
    }

    @Override
    public void onClick(View view) {

    }
}
