/*
 * Shows MediaNODetialBean entries in a RecyclerView, with an optional header view in row 0.
 * getItemViewType parses each entry's cover JSON to pick one of four layouts: large image, one or
 * two small images, three small images, or no cover. createHolder inflates the layout for that
 * type, and bindItem parses the same JSON again to fill it. While a header is set, every data
 * index is the row position minus one. Images load through the application-wide Volley
 * ImageLoader.
 */
package com.telrotra.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.main.bean.MediaNODetialBean;

import java.util.ArrayList;
import java.util.List;

public class MediaDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
	/**
	 * The caller's list is kept by reference rather than copied, so later changes to it show up on
	 * the next bind. A null list makes getItemCount return 0.
	 */
	private List<MediaNODetialBean> mediaList;
	RequestQueue requestQueue;
	private ImageLoader imageLoader;
	/**
	 * Optional view for row 0. While it is non-null, list indexes are shifted back by one.
	 */
	private View headerView;
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// This cast holds because createHolder returns a MediaDetailViewHolder on every path.
		bindItem((MediaDetailViewHolder) viewHolder, i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	public MediaDetailAdapter(Context context, List<MediaNODetialBean> media) {
		this.mediaList = media;
		requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
	}

	class MediaDetailViewHolder extends RecyclerView.ViewHolder {
		public TextView titleView;
		public TextView timeView;
		public TextView publisherView;
		public NetworkImageView coverImage1;
		public NetworkImageView coverImage2;
		public NetworkImageView coverImage3;
		public TextView playCountView;
		public TextView publishTimeView;
		public TextView tagView;
		public View itemView;

		/**
		 * Each view is looked up once per inflated row. An id that is missing from a layout leaves
		 * its field null, so bindItem only touches the views that belong to the type it is
		 * binding.
		 */
		public MediaDetailViewHolder(View itemView) {
			super(itemView);
			this.itemView = itemView;
			titleView = ((TextView) itemView.findViewById(R.id.title));
			timeView = ((TextView) itemView.findViewById(R.id.time));
			publisherView = ((TextView) itemView.findViewById(R.id.publisher));
			playCountView = ((TextView) itemView
					.findViewById(R.id.numberOfPlaying));
			publishTimeView = ((TextView) itemView
					.findViewById(R.id.publishTime));
			tagView = ((TextView) itemView.findViewById(R.id.tag));
			coverImage1 = ((NetworkImageView) itemView.findViewById(R.id.img1));
			coverImage2 = ((NetworkImageView) itemView.findViewById(R.id.img2));
			coverImage3 = ((NetworkImageView) itemView.findViewById(R.id.img3));
		}
	}

	public View getHeaderView() {
		return headerView;
	}
	
	public void setHeaderView(View headerView) {
		// The header swap runs while holding the adapter's lock. A non-null view is reported as an
		// insertion at position 0 and null as a removal, so the RecyclerView moves every other row
		// by one.
		synchronized (this) {
			if(headerView != null){
				this.headerView = headerView;
				notifyItemInserted(0);
			}else{
				this.headerView = null;
				notifyItemRemoved(0);
			}
		}
	}

	@Override
	public int getItemCount() {
		// With 10 entries there are 11 rows when a header is set and 10 without one. A null list
		// gives 0 rows even if a header is set.
		if(mediaList == null){
			return 0;
		}else if(mediaList != null && headerView != null){
			return mediaList.size() + 1;
		}else {
			return mediaList.size();
		}
	}
	
	public void bindItem(MediaDetailViewHolder holder, int position) {
		// The type is recomputed from the cover JSON. It must agree with the layout that
		// createHolder inflated for this row, because each branch below indexes the image lists on
		// that basis.
		int type = getItemViewType(position);
		if(position == 0 && headerView != null){
			holder.itemView = headerView;
		}else{
			// For example, with a header, position 3 binds mediaList.get(2).
			int pos=0;
			if(headerView != null){
				pos = position -1;
			}else{
				pos = position;
			}
			MediaNODetialBean news = mediaList.get(pos);
			String coverUrl = news.getCoverUrl();
			// The entry's coverUrl holds JSON. It is parsed into a MediaNODetialBean whose getS
			// and getL return the small and large image lists.
			MediaNODetialBean coverBean = ApiConfig.gson.fromJson(coverUrl,
					MediaNODetialBean.class);
			List<String> smallImages;
			// If parsing gives a null bean, this call throws and an empty list is used instead.
			// The same failure makes getItemViewType return 4, and type 4 never indexes the lists.
			try {
				// 小图
				smallImages = coverBean.getS();
			} catch (Exception e) {
				smallImages = new ArrayList<String>();
			}
			List<String> largeImages;
			try {
				// 大图
				largeImages = coverBean.getL();

			} catch (Exception e) {
				largeImages = new ArrayList<String>();
			}
			if (type == 1) {			
				// An entry with no video source hides the duration and labels its count as reads.
				// An entry with a video source shows the duration and labels its count as plays.
				if (news.getVideoSourceBean() == null) {
					holder.timeView.setVisibility(View.GONE);// 如果不是视频的就要将图片下面也遮住
					holder.playCountView.setText(news.getReadCount() + "阅读");
				} else {
					holder.timeView.setVisibility(View.VISIBLE);
					holder.playCountView.setText(news.getReadCount() + "播放");
				}
				// Type 1 guarantees one or two small images, so index 0 exists.
				holder.coverImage1.setImageUrl(ImageUrlUtil
						.getSmallThumbnailUrl(smallImages.get(0)), imageLoader);
				holder.coverImage1
				.setDefaultImageResId(R.drawable.default_pic_big);
				holder.timeView.setText(TimeUtils.formatClock(news
						.getVideoTimeLength()));
			} else if (type == 2) {		
				if (news.getVideoSourceBean() == null) {
					holder.timeView.setVisibility(View.GONE);// 如果不是视频的就要将图片下面也遮住
					holder.playCountView.setText(news.getReadCount() + "阅读");
				} else {
					holder.timeView.setVisibility(View.VISIBLE);
					holder.playCountView.setText(news.getReadCount() + "播放");
				}
				// Type 2 guarantees exactly three small images, so indexes 0 to 2 exist.
				holder.coverImage1.setImageUrl(ImageUrlUtil
						.getSmallThumbnailUrl(smallImages.get(0)), imageLoader);
				holder.coverImage1
				.setDefaultImageResId(R.drawable.default_pic_big);
				holder.coverImage2.setImageUrl(ImageUrlUtil
						.getSmallThumbnailUrl(smallImages.get(1)), imageLoader);
				holder.coverImage2
				.setDefaultImageResId(R.drawable.default_pic_big);
				holder.coverImage3.setImageUrl(ImageUrlUtil
						.getSmallThumbnailUrl(smallImages.get(2)), imageLoader);
				holder.coverImage3
				.setDefaultImageResId(R.drawable.default_pic_big);
				holder.timeView.setText(TimeUtils.formatClock(news
						.getVideoTimeLength()));
			} else if (type == 3) {	
				if (news.getVideoSourceBean() == null) {
					holder.timeView.setVisibility(View.GONE);// 如果不是视频的就要将图片下面也遮住
					holder.playCountView.setText(news.getReadCount() + "阅读");
				} else {
					holder.timeView.setVisibility(View.VISIBLE);
					holder.playCountView.setText(news.getReadCount() + "播放");
				}
				// Type 3 guarantees a non-empty large list, so index 0 exists.
				holder.coverImage1.setImageUrl(ImageUrlUtil
						.getLargeThumbnailUrl(largeImages.get(0)), imageLoader);				
				holder.coverImage1
				.setDefaultImageResId(R.drawable.default_pic_big);
				holder.timeView.setText(TimeUtils.formatClock(news
						.getVideoTimeLength()));
			} else if (type == 4) {			
				// Type 4 covers entries with no cover or unparseable cover JSON. It sets only the
				// count label, with no images or duration.
				if (news.getVideoSourceBean() == null) {
					holder.playCountView.setText(news.getReadCount() + "阅读");
				} else {
					holder.playCountView.setText(news.getReadCount() + "播放");
				}
			}		
			// These fields are set for every data row whatever its type. The publish time is shown
			// relative to now.
			holder.titleView.setText(news.getTitle());
			holder.publisherView.setText(news.getWeMediaName());
			holder.publishTimeView
			.setText(TimeUtils.timeAgo(news.getUpdateTime()));				
		}
	}
	
	public MediaDetailViewHolder createHolder(ViewGroup parent, int viewType) {
		View itemView = null;		
		if (viewType == 1) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.medianodetial_item_1, parent, false);
		} else if (viewType == 2) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.medianodetial_item_2, parent, false);
		} else if (viewType == 3) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.medianodetial_item_3, parent, false);
		} else if (viewType == 4) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.medianodetial_item_4, parent, false);
		} else {
			// Type 5 uses the header view itself as the holder's root. Without a header, it falls
			// back to the plain no-cover layout.
			if(viewType == 5 && headerView != null){
				return new MediaDetailViewHolder(headerView);
			}
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.main_simple_list_item4, parent, false);
		}
		return new MediaDetailViewHolder(itemView);
	}
	
	@Override
	public int getItemViewType(int position) {		
		if (position == 0) {
			return 5;
		} 
		int pos=0;
		if(headerView != null){
			pos = position -1;
		}else{
			pos = position;
		}
		try {
			String coverUrl = (mediaList.get(pos).getCoverUrl());
			MediaNODetialBean coverBean = ApiConfig.gson.fromJson(coverUrl,
					MediaNODetialBean.class);
			List<String> smallImages = coverBean.getS();// 小图
			List<String> largeImages = coverBean.getL();// 大图
			// The order of the checks matters, because any large image wins. An entry with both
			// lists is type 3. Two small images and no large ones give type 1, three give type 2,
			// and four give type 4.
			if (largeImages != null && largeImages.size() > 0) {// 大图条目
				return 3;
			} else if (smallImages != null && smallImages.size() < 3
					&& smallImages.size() > 0) {// 小图（一到两张图的样式）
				return 1;
			} else if (smallImages != null && smallImages.size() == 3) {// 小图（三张图的样式）
				return 2;
			} else {// 没有封面
				return 4;
			}
		} catch (Exception e) {
			return 4;
		}
	}
}
