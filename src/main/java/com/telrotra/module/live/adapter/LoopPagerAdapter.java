/*
 * Feeds a ViewPager from a fixed list of views so that paging seems endless: the count is
 * Integer.MAX_VALUE and each position maps onto the list by modulo.
 */
package com.telrotra.module.live.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * 
 * 详细说明：循环轮播图片
 */
public class LoopPagerAdapter extends PagerAdapter {

	private ArrayList<View> views;

	public LoopPagerAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Wraps the position, e.g. 7 with 3 views gives 1. RecommendFragment never sets up the
		// pager with an empty list.
		int index = position % views.size();
		if (index < 0) {
			index += views.size();
		}
		View v = views.get(index);
		// A view can have only one parent, so it is detached from wherever an earlier page put it
		// before being added here; destroyItem does nothing, so this re-parenting is what moves
		// views between pages.
		ViewParent vp = v.getParent();
		if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(v);
		}
		container.addView(v);
		return v;
	}
}
