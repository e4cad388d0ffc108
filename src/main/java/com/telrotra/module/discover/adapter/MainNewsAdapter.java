/*
 * Binds a news feed of mixed layouts into a RecyclerView, with an optional header at position 0.
 * Each bean's own type picks the layout: 1 is one small picture, 2 three small pictures, 3 one
 * large picture and 4 no picture, while 5 is reserved for the header. getItemViewType and bindItem
 * both shift positions by one when a header is present. bindItem parses the bean's cover JSON into
 * URL lists before filling the row. Two static helpers format a video length as a clock string and
 * a timestamp as a relative age.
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
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.module.discover.adapter.holder.VideoViewHolder;
import com.telrotra.module.main.bean.MediaNODetialBean;
import com.telrotra.module.main.bean.NewBean;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MainNewsAdapter extends RecyclerView.Adapter{
	/**存储数据集合**/
	private List<NewBean> beans;
	private View headerView;
	RequestQueue requestQueue;
	private ImageLoader imageLoader;
	
	public MainNewsAdapter(List<NewBean> beans) {
		this.beans = beans;
		this.requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
	}

	/**
	 * 设置头部View
	 * @param headerView
	 */
	public void setHeaderView(View headerView) {
		if(headerView != null){
			this.headerView = headerView;
			notifyItemInserted(0); //显示头部View
		}else {
			this.headerView = null;
			notifyItemRemoved(0); //隐藏头部View
		}
	}

	/**
	 * 获取数据集合大小
	 */
    @Override
	public int getItemCount(){
		//有头部View显示时
		if(beans == null){
			return 0;
		}else if(beans!=null && headerView != null){
			return beans.size() +1;
		}else
			return beans.size();
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i){
		bindItem((VideoViewHolder)viewHolder, i);
	}
	
	/**
	 * ViewHolder具体绑定值
	 * @param holder
	 * @param i
	 */
	public void bindItem(VideoViewHolder holder, int i){
		
		int index = i;  //index 当前position的ItemView对应list的索引
		if(headerView != null){
			index = i - 1;
		}
		int type = getItemViewType(i);
		
		if(type != 5){  /**头部View类型特殊标志*/
			final NewBean bean = beans.get(index);
			
			String imageUrls = bean.getCoverUrl();  //后台获取的图片数据
			
			if(!TextUtils.isEmpty(imageUrls)){
				
				// The cover field is a JSON string; the list from getS feeds the small-thumbnail
				// URLs below and the list from getL feeds the large one.
				MediaNODetialBean mediaNODetialBean = ApiConfig.gson.fromJson(imageUrls, MediaNODetialBean.class);  //封装图片url数据
				List<String> smallImageUrlList = mediaNODetialBean.getS();	
				List<String> largeImageUrlList = mediaNODetialBean.getL();
			
				if (type == 1) {//1张小图
					
					// The time view is made visible and then hidden again for rows without a video
					// source, so a recycled row never keeps the previous row's state. Rows without
					// video count reads and video rows count plays.
					holder.timeView.setVisibility(View.VISIBLE);   //显示时间
					
					if (bean.getVideoSourceBean() == null) {  //是否有视频数据
						holder.timeView.setVisibility(View.GONE);  //隐藏时间
						holder.playingCountView.setText(bean.getReadCount() + "阅读");
					} else {
						holder.playingCountView.setText(bean.getReadCount() + "播放");
					}
						
					// 设置图片
					holder.cover1.setImageUrl(ImageUrlUtil.getSmallThumbnailUrl(smallImageUrlList.get(0)), imageLoader);
					holder.cover1.setDefaultImageResId(R.drawable.default_pic_big);
				
					holder.titleView.setText(bean.getTitle());
					holder.publisherView.setText(bean.getMediaName());
					holder.timeView.setText(formatDuration(bean.getVideoTimeLength()));
					holder.publishTimeView.setText(formatTimeAgo(bean.getUpdateTime()));
					
				} else if (type == 2) {//多张小图
					
					holder.timeView.setVisibility(View.VISIBLE);   //显示时间
					
					if (bean.getVideoSourceBean() == null) {  //是否有视频数据
						holder.timeView.setVisibility(View.GONE);  //隐藏时间
						holder.playingCountView.setText(bean.getReadCount() + "阅读");
					} else {
						holder.playingCountView.setText(bean.getReadCount() + "播放");
					}
					
					// 设置图片
					holder.cover1.setImageUrl(ImageUrlUtil.getSmallThumbnailUrl(smallImageUrlList.get(0)), imageLoader);
					holder.cover1.setDefaultImageResId(R.drawable.default_pic_big);
					// Type 2 reads indexes 0 to 2 of the small list, so its cover JSON needs at
					// least three entries there.
					holder.cover2.setImageUrl(ImageUrlUtil.getSmallThumbnailUrl(smallImageUrlList.get(1)), imageLoader);
					holder.cover2.setDefaultImageResId(R.drawable.default_pic_big);
					holder.cover3.setImageUrl(ImageUrlUtil.getSmallThumbnailUrl(smallImageUrlList.get(2)), imageLoader);
					holder.cover3.setDefaultImageResId(R.drawable.default_pic_big);
					
					holder.titleView.setText(bean.getTitle());
					holder.publisherView.setText(bean.getMediaName());
					holder.timeView.setText(formatDuration(bean.getVideoTimeLength()));
					holder.publishTimeView.setText(formatTimeAgo(bean.getUpdateTime()));
					
				} else if (type == 3) {//1张大图
					
					// Type 3 follows the same pattern but loads the first large URL through
					// getLargeThumbnailUrl.
					holder.timeView.setVisibility(View.VISIBLE);   //显示时间
					
					if (bean.getVideoSourceBean() == null) {  //是否有视频数据
						holder.timeView.setVisibility(View.GONE);  //隐藏时间
						holder.playingCountView.setText(bean.getReadCount() + "阅读");
					} else {
						holder.playingCountView.setText(bean.getReadCount() + "播放");
					}
						
					// 设置图片
					holder.cover1.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(largeImageUrlList.get(0)), imageLoader);
					holder.cover1.setDefaultImageResId(R.drawable.default_pic_big);
					
					holder.titleView.setText(bean.getTitle());
					holder.publisherView.setText(bean.getMediaName());
					holder.timeView.setText(formatDuration(bean.getVideoTimeLength()));
					holder.publishTimeView.setText(formatTimeAgo(bean.getUpdateTime()));
					
				} else if (type == 4) {//无图
					
					// Type 4 touches no cover or time view; only the counter, publisher and title
					// are set.
					if (bean.getVideoSourceBean() == null) {
						holder.playingCountView.setText(bean.getReadCount() + "阅读");
					} else {
						holder.playingCountView.setText(bean.getReadCount() + "播放");
					}
					
					holder.publisherView.setText(bean.getMediaName());
					holder.titleView.setText(bean.getTitle());		
				} 
				
			} else {
				
				// Without cover JSON, picture rows have their images cleared and their time fields reset.
				if (type == 1 || type == 2 || type == 3) {
					holder.cover1.setImageUrl(null, imageLoader);
					if (type == 2) {
						holder.cover2.setImageUrl(null, imageLoader);
						holder.cover3.setImageUrl(null, imageLoader);
					}
					// Visibility follows the same video-source rule as the branches that have
					// cover JSON.
					holder.timeView.setVisibility(bean.getVideoSourceBean() == null ? View.GONE : View.VISIBLE);
					holder.timeView.setText(formatDuration(bean.getVideoTimeLength()));
					holder.publishTimeView.setText(formatTimeAgo(bean.getUpdateTime()));
				}
				if (bean.getVideoSourceBean() == null) {  
					holder.playingCountView.setText(bean.getReadCount() + "阅读");
				} else {
					holder.playingCountView.setText(bean.getReadCount() + "播放");
				}
				
				holder.publisherView.setText(bean.getMediaName());
				holder.titleView.setText(bean.getTitle());
				
			}
		}
		
	}
	
	/**
	 * 创建ViewHolder
	 * @param viewGroup
	 * @param i  类型
	 */
	public VideoViewHolder createItemViewHolder(ViewGroup viewGroup, int i){
		VideoViewHolder holder = null ;
		View item = null;
		// i is the view type from getItemViewType, so each of the four layouts is inflated only
		// for rows of its own type, and type 5 returns the header view wrapped as is.
		if(i==1){  //单图小图
			item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_simple_list_item1, viewGroup,false);	
		} else if(i==2){  //多图小图
			item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_simple_list_item2, viewGroup,false);
		} else if(i==3){  //单图大图
			item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_simple_list_item3, viewGroup,false);
		} else if (i == 4) { //无图
			item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_simple_list_item4, viewGroup,false);	
		} else if(i==5){  //头部View
			return new VideoViewHolder(this.headerView);
		}
		holder= new VideoViewHolder(item);
		return holder;
	}
	
	/**
	 * 复写 adapter中的getItemViewType()
	 * 解决使用单一数据源问题
	 * 通过添加不同的条件返回不同的值，即可以定义不同的条目
	 */
	@Override
	public int getItemViewType(int position) {
		// Without a header the position indexes the list directly. With one, position 0 is the
		// header (5) and position p reads beans.get(p-1); for example, position 4 reads index 3.
		if(headerView == null){
			return beans.get(position).getType();
		}
		if(position == 0){
			return 5;
		}
		return beans.get(position-1).getType();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createItemViewHolder(viewGroup, i);
	}
	
	/**
	 * The list given to the constructor is changed in place. Each element is inserted at index 0
	 * in turn, so a batch [a, b] ends up as b, a ahead of the old rows. A full data-set change is
	 * signalled because every position shifts.
	 */
	public void prependBeans(List<NewBean> prependBeans) {
		for(int i = 0; i < prependBeans.size(); i++)
			beans.add(0, prependBeans.get(i));
		notifyDataSetChanged();
	}
	
	/**
	 * 将视频的时长（秒）转换成视频时间的格式
	 * 
	 * @param duration
	 *            视频时长
	 */
	private static String formatDuration(long duration) {
		String hms;
		// The long is narrowed to int seconds. For 3725, the parts are hour 1, min 2 and sec 5,
		// giving 01:02:05, while 125 gives 02:05 with no hour field.
		int seconds = (int) duration;
		int sec = seconds % 60;
		int min = seconds / 60 % 60;
		int hour = seconds / 3600;

		if (hour > 0) {
			hms = String
					.format(Locale.US, "%02d:%02d:%02d", hour, min, sec)
					.toString();
		} else {
			hms = String.format(Locale.US, "%02d:%02d", min, sec).toString();
		}
		return hms;
	}
	
	/**
	 * 将长整型的时间处理成几天前、几小时前、几分钟前、1分钟前
	 * 
	 * @param timeLong
	 *            文章的发布时间
	 */
	public static String formatTimeAgo(long timeLong) {
		// The elapsed milliseconds are divided by a day, then an hour, then a minute, and the
		// first non-zero quotient wins: 5,400,000 ms is 0 days but 1 hour, giving 1小时前. Anything
		// under a minute, including a time in the future, falls through to 1分钟前.
		String timeStr = "";
		Date date = new Date(timeLong);
		Date currentDate = new Date(System.currentTimeMillis());
		if ((currentDate.getTime() - date.getTime()) / (1000 * 60 * 60 * 24) > 0) {
			timeStr = (currentDate.getTime() - date.getTime())
					/ (1000 * 60 * 60 * 24) + "天前";
		} else if ((currentDate.getTime() - date.getTime()) / (1000 * 60 * 60) > 0) {
			timeStr = (currentDate.getTime() - date.getTime())
					/ (1000 * 60 * 60) + "小时前";
		} else if ((currentDate.getTime() - date.getTime()) / (1000 * 60) > 0) {
			timeStr = (currentDate.getTime() - date.getTime()) / (1000 * 60)
					+ "分钟前";
		} else {
			timeStr = "1分钟前";
		}
		return timeStr;
	}
}
