/*
 * Holds the views of one channel row in a RecyclerView, looked up once from the row's layout so
 * the adapter can bind image, title, channel name, online count and state without searching again.
 */
package com.telrotra.module.live.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;

public class ChannelViewHolder extends RecyclerView.ViewHolder {

	public NetworkImageView image;
	public TextView title;
	public TextView channelName;
	public TextView onlineCount;
	public TextView state;

	public ChannelViewHolder(View itemView) {
		super(itemView);
		// Each lookup assumes the row layout has these ids; a missing id leaves that field null.
		image = (NetworkImageView) itemView.findViewById(R.id.img);
		title = (TextView) itemView.findViewById(R.id.title);
		channelName = (TextView) itemView.findViewById(R.id.channelName);
		onlineCount = (TextView) itemView.findViewById(R.id.onlineCnt);
		state = (TextView) itemView.findViewById(R.id.state);
	}
}
