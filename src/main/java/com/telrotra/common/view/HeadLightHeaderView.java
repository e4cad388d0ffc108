package com.telrotra.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.i;
import com.chanven.lib.cptr.a.a_2;
import com.example.touchtv.R;

/**
 * Header view showing an animated image above a status text.
 */
public class HeadLightHeaderView extends LinearLayout implements i {

	private ImageView image;
	private TextView text;
	private AnimationDrawable animation;

	public HeadLightHeaderView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		View header = LayoutInflater.from(getContext()).inflate(R.layout.head_light_layout, this);
		image = (ImageView) header.findViewById(R.id.img);
		text = (TextView) header.findViewById(R.id.text);
		image.setBackgroundResource(R.drawable.head_light_anim);
		// The background must be an animation-list drawable or this cast fails. This one instance
		// is started in c and stopped in d.
		animation = (AnimationDrawable) image.getBackground();
	}

	@Override
	public void a(PtrFrameLayout frame) {
		text.setText("下拉刷新");
	}

	@Override
	public void a(PtrFrameLayout frame, boolean isUp, byte status, a_2 ptrIndicator) {
		
	}

	@Override
	public void b(PtrFrameLayout frame) {
		
	}

	@Override
	public void c(PtrFrameLayout frame) {
		animation.start();
		text.setText("搜索中...");
	}

	@Override
	public void d(PtrFrameLayout frame) {
		animation.stop();
		text.setText("刷新完成");
	}
}
