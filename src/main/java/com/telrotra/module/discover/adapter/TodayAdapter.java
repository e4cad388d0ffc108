/*
 * Feeds a RecyclerView with rows built from a list of daily discover entries, optionally preceded
 * by one header view. Whether a header is set drives three methods in step: getItemCount adds one
 * row, getItemViewType marks position 0 as type 1, and bindItem shifts the list index by one. Each
 * data row shows the title in fake bold, media name, read count, creation time and one cover image
 * loaded through the application-wide Volley ImageLoader.
 */
package com.telrotra.module.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.ImageUtils;
import com.telrotra.common.util.LogUtil;
import com.telrotra.module.discover.adapter.holder.TodayViewHolder;
import com.telrotra.module.discover.bean.DiscoverTodayBean;
import com.telrotra.module.discover.bean.ImageUrlBean;

import java.util.List;

public class TodayAdapter extends RecyclerView.Adapter {
	
	private List<DiscoverTodayBean> beans;
	private View headerView;
	RequestQueue requestQueue ;
	private ImageLoader imageLoader;
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((TodayViewHolder)holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return inflateViewHolder(viewGroup, i);
	}
	
	public TodayAdapter( List<DiscoverTodayBean> beans){
		this.beans=beans;
		requestQueue = MyApplication.getInstance().requestQueue;
	    imageLoader= MyApplication.getInstance().imageLoader;
	}
	
	public View getHeaderView() {
		return headerView;
	}

	/**
	 * The row count changes with the header here, so the insert and remove notices at 0 match the
	 * new count. Only a change between no header and a header is applied.
	 */
	public void setHeaderView(View headerView)  {
		if(null != headerView && null == this.headerView) {
			this.headerView = headerView;
			notifyItemInserted(0);
		}
		else if(null == headerView && null != this.headerView) {
			this.headerView = null;
			notifyItemRemoved(0);
		}
	}
	
	@Override
	public int getItemCount() {
			// A null list yields zero rows even when a header is set; 5 beans give 6 rows with a
			// header and 5 without.
			int count = 0;
			if(null == beans) {
				count = 0;
			}
			else {
				if(null != beans && null != headerView) {
					count = beans.size() + 1;
				}
				else {
					count = beans.size();
				}
			}
			return count;
	}
	
	public void bindItem(TodayViewHolder holder, int position){
		if(beans==null || beans.size()==0)
			return;
		LogUtil.logVerbose("mxs","mxs postion="+position);
		if(getItemViewType(position) == 0){
			DiscoverTodayBean bean=new DiscoverTodayBean();
			// A count above the list size means the header holds position 0, so position 2 reads
			// beans.get(1); without a header, position 2 reads beans.get(2).
			if(getItemCount()>beans.size())
				bean = beans.get(position-1);
			else
				bean=beans.get(position);
			holder.titleView.setText(bean.getTitle());
			holder.mediaNameView.setText(bean.getMediaName());
			holder.titleView.getPaint().setFakeBoldText(true);
			holder.readCountView.setText(bean.getReadCount() +"播放");
			holder.createTimeView.setText(bean.getCreateTime()+"发布");

			//设置图片
			ImageUrlBean imageUrls =bean.getImageUrls();
			String imgUrl = "";
			// Prefers the first entry of the L list, falls back to the first of the S list, and
			// leaves the URL empty when both are missing or empty.
			if(imageUrls != null && imageUrls.getL() != null && imageUrls.getL().size() > 0) {
				imgUrl = imageUrls.getL().get(0);
			}
			else if(imageUrls != null && imageUrls.getS() != null && imageUrls.getS().size() > 0) {
				imgUrl = imageUrls.getS().get(0);
			}
			// Runs for every data row, before either the default picture or a new request is
			// applied.
			ImageUtils.cancelImageRequest(holder.coverImage);
			if(TextUtils.isEmpty(imgUrl)){
				// An empty URL shows the default picture directly instead of requesting it.
				holder.coverImage.setImageResource(R.drawable.discovery_default_pic);
			}
			else {
				ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(holder.coverImage, R.drawable.discovery_default_pic, R.drawable.discovery_default_pic);
				 // The returned ImageContainer is kept as the view's tag; the default picture
				 // serves as both placeholder and error image.
				 holder.coverImage.setTag(imageLoader.get(ImageUrlUtil.getLargeThumbnailUrl(imgUrl), imageListener));
			}
		}   
	}
	public TodayViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
		TodayViewHolder viewHolder = null;
		if(i == 0) {
			View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.discover_today_list_item, viewGroup, false);
			viewHolder = new TodayViewHolder(itemView);
		}
		else {
			// Any non-zero type wraps the stored header view.
			viewHolder = new TodayViewHolder(headerView);
		}
		return viewHolder;
	}
	
	@Override
	public int getItemViewType(int position) {
		int viewType = 0;
		// Without a header, every position, 0 included, is a data row.
		if(null != headerView) {
			if(position == 0) {
				viewType = 1;
			}
		}
		return viewType;
	}
}
