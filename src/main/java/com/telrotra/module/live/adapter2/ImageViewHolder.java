/*
 * Holds the single network image of a picture row in a RecyclerView, and sizes the row's views
 * once when the holder is created.
 */
package com.telrotra.module.live.adapter2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;
import com.telrotra.third.autolayout.utils.AutoUtils;

public class ImageViewHolder extends RecyclerView.ViewHolder {

	public NetworkImageView image;

	public ImageViewHolder(View itemView) {
		super(itemView);
		image = (NetworkImageView) itemView.findViewById(R.id.img);
		// Runs once per inflated row, since holders are reused rather than rebuilt on rebinding.
		AutoUtils.autoSize(itemView);
	}
}
