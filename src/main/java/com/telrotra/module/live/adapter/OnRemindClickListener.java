/*
 * Turns a click on a reservation button into a Message for the adapter's handler: what is 1000,
 * obj carries the order and arg1 its row position, so the handler must check 1000 to recognize it.
 */
package com.telrotra.module.live.adapter;

import android.os.Message;
import android.view.View;

import com.telrotra.module.live.bean.RemindOrderBean;

/**
 * 
 * 详细说明：预约按钮点击，把节目和位置发送给适配器的handler
 */
class OnRemindClickListener implements View.OnClickListener {

    final RemindOrderBean order;

    final RemindOrderAdapter adapter;

    final int position;

    OnRemindClickListener(RemindOrderAdapter adapter, RemindOrderBean order, int position) {
        this.order = order;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = order;
        msg.arg1 = position;
        adapter.handler.sendMessage(msg);
    }

}
