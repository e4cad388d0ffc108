/*
 * Pull-to-refresh header for a PtrFrameLayout that shows an animated image with a status label.
 * The frame drives it through PtrUIHandler callbacks: a reset sets the pull prompt, refresh begin
 * starts the image animation and shows a searching label, and refresh complete stops the animation
 * and shows a done label. The drag-position and prepare callbacks are empty, so nothing changes
 * while the user pulls.
 */
package com.telrotra.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrUIHandler;
import com.chanven.lib.cptr.indicator.PtrIndicator;
import com.example.touchtv.R;

public class HeadLightHeaderView extends LinearLayout implements PtrUIHandler {

	private ImageView image;
	private TextView text;
	private AnimationDrawable animation;

	public HeadLightHeaderView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// With this view as root, the layout is attached to this view, and the returned header is
		// this view itself.
		View header = LayoutInflater.from(getContext()).inflate(R.layout.head_light_layout, this);
		image = (ImageView) header.findViewById(R.id.img);
		text = (TextView) header.findViewById(R.id.text);
		image.setBackgroundResource(R.drawable.head_light_anim);
		// The background must be an animation-list drawable or this cast fails. This one instance
		// is started in onUIRefreshBegin and stopped in onUIRefreshComplete.
		animation = (AnimationDrawable) image.getBackground();
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		text.setText("下拉刷新");
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout frame, boolean isUp, byte status, PtrIndicator ptrIndicator) {
		
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
		
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		animation.start();
		text.setText("搜索中...");
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		animation.stop();
		text.setText("刷新完成");
	}
}
