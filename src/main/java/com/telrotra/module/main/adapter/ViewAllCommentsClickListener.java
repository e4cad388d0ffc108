/*
 * Posts an empty Message with what = 4 to the adapter's Handler; it is bound to the root view of
 * view-type 7 rows in the comment section.
 */
package com.telrotra.module.main.adapter;

import android.os.Message;
import android.view.View;

class ViewAllCommentsClickListener implements View.OnClickListener {
    final private NewsAdapter adapter;

    ViewAllCommentsClickListener(NewsAdapter newsAdapter) {
        this.adapter = newsAdapter;
    }

    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.what = 4;
        this.adapter.handler.sendMessage(msg);
    }
}
