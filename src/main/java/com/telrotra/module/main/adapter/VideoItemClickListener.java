/*
 * Sends the clicked NewBean as obj of a Message with what = 5 to the adapter's Handler. It is
 * bound to the item layout of view-type 10 rows, whose bean has already been passed through
 * NewsConverter.normalizeBean.
 */
package com.telrotra.module.main.adapter;

import android.os.Message;
import android.view.View;

import com.telrotra.module.main.bean.NewBean;

class VideoItemClickListener implements View.OnClickListener {
    final NewBean newBean;
    final private NewsAdapter adapter;

    VideoItemClickListener(NewsAdapter newsAdapter, NewBean newBean) {
        this.adapter = newsAdapter;
        this.newBean = newBean;
    }

    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.what = 5;
        msg.obj = newBean;
        this.adapter.handler.sendMessage(msg);
    }
}
