/*
 * Forwards a subscribe click as a Message to the adapter's Handler, carrying what 1000, the media
 * bean as obj and the position captured at bind time as arg1.
 */
package com.telrotra.module.discover.adapter;

import android.os.Message;
import android.view.View;

import com.telrotra.module.discover.bean.DiscoverMediaBean;

class MediaFollowListener implements View.OnClickListener{
	
	
	final DiscoverMediaAdapter adapter;
	final DiscoverMediaBean media;
	final int position;
	MediaFollowListener(DiscoverMediaAdapter adapter, DiscoverMediaBean media,int i) {
		this.adapter = adapter;
		this.media=media;
		this.position=i;
	}

	@Override
	public void onClick(View v) {
		Message msg=new Message();
		msg.what=1000;
		msg.obj=media;
		msg.arg1=position;
		adapter.handler.sendMessage(msg);
	}


}
