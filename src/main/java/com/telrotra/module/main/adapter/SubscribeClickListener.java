/*
 * Turns a subscribe-button press into a handler message that carries the tapped entry.
 */
package com.telrotra.module.main.adapter;

import android.os.Message;
import android.view.View;

import com.telrotra.common.bean.SubscribeLocalDBBean;

class SubscribeClickListener implements View.OnClickListener {
    final SubscribeListAdapter owner;
    final SubscribeLocalDBBean news;
    final int position;

    SubscribeClickListener(SubscribeListAdapter adapter, SubscribeLocalDBBean news, int position) {
        this.owner = adapter;
        this.news = news;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        // what 1000 marks the press. arg1 is the adapter position, which includes the header row
        // when one is set.
        msg.what = 1000;
        msg.obj = this.news;
        msg.arg1 = this.position;
        this.owner.handler.sendMessage(msg);
    }
}
