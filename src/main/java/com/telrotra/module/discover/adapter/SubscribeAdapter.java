/*
 * Feeds a RecyclerView with one header slot followed by one row per subscribable media entry from
 * the given list. Position 0 is reported as view type 1 and wrapped around the header view. Every
 * later position maps to beans.get(position - 1) and shows name, description, formatted subscriber
 * count, avatar and a two-state button chosen by isMediaCheck(). Avatars load through the
 * application-wide Volley ImageLoader, and button taps become messages on the Handler passed to
 * the constructor.
 */
package com.telrotra.module.discover.adapter;

import android.annotation.TargetApi;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.util.CountFormatter;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.ImageUtils;
import com.telrotra.module.discover.adapter.holder.SubscribeViewHolder;

import java.util.List;

public  class SubscribeAdapter extends RecyclerView.Adapter {
	
	private List<SubscribeLocalDBBean> beans;
	/**
	 * Read directly by SubscribeClickListener, which posts each tap to it.
	 */
	Handler handler;
	private View headerView;
	RequestQueue requestQueue ;
	private ImageLoader imageLoader;
	
	@TargetApi(16)
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((SubscribeViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return inflateViewHolder(viewGroup, i);
	}
	
	public SubscribeAdapter(List<SubscribeLocalDBBean> beans, Handler handler){
		this.beans = beans;
		this.handler = handler;
		requestQueue = MyApplication.getInstance().requestQueue;
	    imageLoader= MyApplication.getInstance().imageLoader;
	}
	
	public View getHeaderView() {
		return headerView;
	}

	public void setHeaderView(View headerView)  {
		if(null != headerView) {
			this.headerView = headerView;
			notifyItemInserted(0);
		}
		else {
			this.headerView = null;
			notifyItemRemoved(0);
		}
	}
	
	@Override
	public int getItemCount() {
		// Always counts one slot for the header on top of the list, so 4 beans give 5 rows.
		return beans.size() + 1;
	}
	
	@TargetApi(16)
	public void bindItem(SubscribeViewHolder viewHolder, int position) {
		if(getItemViewType(position) == 0) {
			// Shifts past the header slot: position 1 reads beans.get(0), position 3 reads
			// beans.get(2).
			SubscribeLocalDBBean bean = beans.get(position -1);
			viewHolder.weMediaNameView.setText(bean.getWeMediaName());
			viewHolder.descView.setText(bean.getDesc());
			viewHolder.subscribeCountView.setText(CountFormatter.formatCount(bean.getSubscribeCnt())+"订阅");
			ImageUtils.cancelImageRequest(viewHolder.coverImage);
			ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(viewHolder.coverImage, R.drawable.shape_img_grey, R.drawable.shape_img_grey);
			// ImageLoader.get returns an ImageContainer, which is stored as the view's tag for the
			// next bind; the grey shape serves as both placeholder and error image.
			viewHolder.coverImage.setTag(imageLoader.get(ImageUrlUtil.getSquareThumbnailUrl(bean.getAvatarUrl()), imageListener));
			// Both branches set text and background, so a recycled holder never keeps the other
			// state.
			if(bean.isMediaCheck()) {
				viewHolder.subscribeButton.setText("已订阅");
				viewHolder.subscribeButton.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.shape_button_grey));
			}
			else {
				viewHolder.subscribeButton.setText("订阅");
				viewHolder.subscribeButton.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.shape_button_book));
			}
			// A new listener per bind captures the bean and this adapter position, header offset
			// included.
			viewHolder.subscribeButton.setOnClickListener(new SubscribeClickListener(this, bean, position));
		}
	}
	public SubscribeViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
		SubscribeViewHolder viewHolder = null;
		if(i == 0) {
			View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.discover_media_list_item, viewGroup, false);
			viewHolder = new SubscribeViewHolder(itemView);
		}
		else {
			// Any non-zero type wraps the stored header view, and the holder still runs its id
			// lookups against it.
			viewHolder = new SubscribeViewHolder(headerView);
		}
		return viewHolder;
	}
	
	@Override
	public int getItemViewType(int position) {
		int viewType = 0;
		if(position == 0) {
			viewType = 1;
		}
		return viewType;
	}
}
