/*
 * Posts an empty Message with what = 6 to the adapter's Handler; the adapter attaches it to the
 * look-more view of view-type 9 section headings.
 */
package com.telrotra.module.main.adapter;

import android.os.Message;
import android.view.View;

class EpisodeClickListener implements View.OnClickListener {
    final private NewsAdapter adapter;

    EpisodeClickListener(NewsAdapter newsAdapter) {
        this.adapter = newsAdapter;
    }

    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.what = 6;
        this.adapter.handler.sendMessage(msg);
    }
}
