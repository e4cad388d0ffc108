/*
 * Sends the clicked NewBean as obj of a Message with what = 1 to the adapter's Handler.
 * NewsAdapter attaches a new instance on each bind to the root view of view-type 3 rows.
 */
package com.telrotra.module.main.adapter;

import android.os.Message;
import android.view.View;

import com.telrotra.module.main.bean.NewBean;

class NewsItemClickListener implements View.OnClickListener {
    final NewBean newBean;
    final private NewsAdapter adapter;

    NewsItemClickListener(NewsAdapter newsAdapter, NewBean newBean) {
        this.adapter = newsAdapter;
        this.newBean = newBean;
    }

    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = newBean;
        this.adapter.handler.sendMessage(msg);
    }
}
