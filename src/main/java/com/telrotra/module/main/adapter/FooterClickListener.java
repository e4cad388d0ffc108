/*
 * Posts an empty Message with what = 2 to the adapter's Handler; the adapter attaches it to the
 * root view of view-type 2 rows.
 */
package com.telrotra.module.main.adapter;

import android.os.Message;
import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final private NewsAdapter adapter;

    FooterClickListener(NewsAdapter newsAdapter) {
        this.adapter = newsAdapter;
    }

    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.what = 2;
        this.adapter.handler.sendMessage(msg);
    }
}
