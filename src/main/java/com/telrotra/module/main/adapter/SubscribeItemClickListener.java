package com.telrotra.module.main.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.module.main.bean.SubscribeBean;

/**
 * Set on a grid cell's subscribe control. Posts what = 1000 with the cell's bean in obj to the
 * adapter's handler.
 */
class SubscribeItemClickListener implements View.OnClickListener {
    final Handler handler;
    final Object bean;

    SubscribeItemClickListener(SubscribeAdapter adapter, SubscribeBean bean) {
        this.handler = adapter.handler;
        this.bean = bean;
    }

    SubscribeItemClickListener(LocalSubscribeAdapter adapter, SubscribeLocalDBBean bean) {
        this.handler = adapter.handler;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = bean;
        handler.sendMessage(msg);
    }
}
