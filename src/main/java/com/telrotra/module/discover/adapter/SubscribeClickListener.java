/*
 * Turns a tap on a subscribe button into a Handler message with what set to 1000, obj set to the
 * row's bean and arg1 set to the adapter position captured when the row was bound.
 */
package com.telrotra.module.discover.adapter;

import android.os.Message;
import android.view.View;

import com.telrotra.common.bean.SubscribeLocalDBBean;

class SubscribeClickListener implements View.OnClickListener {
	final SubscribeAdapter adapter;
	final SubscribeLocalDBBean bean;
	final int position;
	
	SubscribeClickListener(SubscribeAdapter adapter, SubscribeLocalDBBean bean, int position){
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
