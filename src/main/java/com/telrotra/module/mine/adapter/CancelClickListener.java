/*
 * Click handler for a reminder row's cancel view. On click it sends a Message to the adapter's
 * handler with what set to 1000, the row's RemindOrderBean in obj and its adapter position in
 * arg1.
 */
package com.telrotra.module.mine.adapter;

import android.os.Message;
import android.view.View;

import com.telrotra.module.live.bean.RemindOrderBean;

/**
 *
 * 事件监听：取消预约
 */
class CancelClickListener implements View.OnClickListener {

    final RemindOrderBean bean;
    final int position;
    final AppointmentAdapter adapter;

    CancelClickListener(AppointmentAdapter adapter, final RemindOrderBean bean, final int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = bean;
        msg.arg1 = position;
        adapter.handler.sendMessage(msg);
    }
}
