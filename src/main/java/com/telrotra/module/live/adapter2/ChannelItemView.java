/*
 * Builds a list-item view by inflating the scroll_live_list_item layout into this LinearLayout,
 * and exposes its img view so callers can load a network image into it.
 */
package com.telrotra.module.live.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;

public class ChannelItemView extends LinearLayout {
	private NetworkImageView image;
	private Button button;

	public ChannelItemView(Context context) {
		super(context);
		// Passing this as the root attaches the inflated children to this view, which is why the
		// findViewById call on the next line can find img.
		View.inflate(context, R.layout.scroll_live_list_item, this);
		image = (NetworkImageView) findViewById(R.id.img);
	}

	public NetworkImageView getImageView() {
		return image;
	}

}
