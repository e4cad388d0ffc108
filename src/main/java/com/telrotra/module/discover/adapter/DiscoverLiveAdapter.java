/*
 * Binds live channel rows into a RecyclerView with an optional header at position 0, marking the
 * first three channels with rank badges. getItemViewType encodes both header and rank: 0 is the
 * header, 1 to 3 are the first three channels and 4 is every later one. As a result,
 * onCreateViewHolder inflates a badge into a row once, and RecyclerView reuses that row only for
 * the same rank. bindItem fills title, channel name, viewer count and cover, shifting the list
 * index by one when a header is present.
 */
package com.telrotra.module.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.module.discover.adapter.holder.ChannelViewHolder;
import com.telrotra.module.discover.bean.DiscoverLiveBean;
import com.telrotra.module.discover.bean.DiscoverLiveImageBean;

import java.util.List;

public class DiscoverLiveAdapter extends RecyclerView.Adapter{
	/**存储数据集合**/
	private List<DiscoverLiveBean> beans;
	private View headerView;
	RequestQueue requestQueue;
	private ImageLoader imageLoader;
	
	public DiscoverLiveAdapter(List<DiscoverLiveBean> beans) {
		this.beans = beans;
		this.requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
	}

	public View getHeaderView() {
		return headerView;
	}
	
	/**
	 * Only a switch between no header and a header notifies RecyclerView, so setting the same
	 * state twice causes no stray insert or removal at 0.
	 */
	public void setHeaderView(View headerView) {
		if(headerView != null && this.headerView == null){
			this.headerView = headerView;
			notifyItemInserted(0); //显示头部View
		}else if(headerView == null && this.headerView != null){
			this.headerView = null;
			notifyItemRemoved(0); //隐藏头部View
		}
	}
	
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
		bindItem((ChannelViewHolder)viewHolder, i);
	}
	
	public void bindItem(ChannelViewHolder holder, int i){
		if(beans == null || beans.size() == 0 ){
			return;
		}
		int type = getItemViewType(i);
		
		// Any non-zero type is a channel row; type 0 is the header and is left as supplied.
		if(type != 0){
			
			DiscoverLiveBean bean = new DiscoverLiveBean();
			if(getItemCount() > beans.size()){
				bean = beans.get(i-1);
			}else{
				bean = beans.get(i);
			}
			
			// A program name wins for the title; without one, the channel name is shown both as
			// title and as channel.
			if(!TextUtils.isEmpty(bean.getProgramName())){
				holder.titleView.setText(bean.getProgramName());  
			}else{
				holder.titleView.setText(bean.getName());
			}
			
			holder.channelView.setText(bean.getName());
			// 设置观看量
			holder.personCountView.setText(bean.getOnlineCnt());
						
			DiscoverLiveImageBean liveImageBean = new DiscoverLiveImageBean();
			String iconUrl = "";
			
			// The program avatar URL is used as is. Otherwise the channel avatar field holds JSON
			// that is parsed into DiscoverLiveImageBean, and its background image is preferred
			// over its logo.
			if(!TextUtils.isEmpty(bean.getProgAvatarUrl())){
				iconUrl = bean.getProgAvatarUrl();
			}else if(!TextUtils.isEmpty(bean.getAvatarUrl())){
				String searchImageJson = bean.getAvatarUrl();
				liveImageBean = ApiConfig.gson.fromJson(searchImageJson,DiscoverLiveImageBean.class);
				if(!TextUtils.isEmpty(liveImageBean.getBg())){
					iconUrl = liveImageBean.getBg();
				}else if(!TextUtils.isEmpty(liveImageBean.getLogo())){
					iconUrl = liveImageBean.getLogo();
				}
			}
			
			// The previous load is stored under the tag_img key; cancelling it stops a slow
			// response for the row's earlier channel from landing on this recycled view.
			Object previousRequest = holder.coverImage.getTag(R.id.tag_img);
			if (previousRequest instanceof ImageLoader.ImageContainer) {
				((ImageLoader.ImageContainer) previousRequest).cancelRequest();
			}
			holder.coverImage.setTag(R.id.tag_img, null);
			if (TextUtils.isEmpty(iconUrl)) {
				holder.coverImage.setImageResource(R.drawable.discovery_default_pic);
			} else {
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.coverImage,
						R.drawable.discovery_default_pic, R.drawable.discovery_default_pic);
				holder.coverImage.setTag(R.id.tag_img, imageLoader.get(ImageUrlUtil.getCompressedUrl(iconUrl), listener));
			}
		}
	}
	
	/**
	 * i is the view type: types 1 to 3 get their badge image and rank digit, type 4 gets no badge,
	 * and type 0 wraps the header view.
	 */
	public ChannelViewHolder createItemViewHolder(ViewGroup viewGroup, int i){
		ChannelViewHolder holder ;
		
		if(i !=0 ){
			View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discover_live_list_item, viewGroup,false);
			
			if(i==1){
				ImageView tagImg = (ImageView) item.findViewById(R.id.tag_img);
				tagImg.setBackgroundResource(R.drawable.discovery_star_live_mark1);   //设置金牌res
				TextView tagText = (TextView) item.findViewById(R.id.tag_text);
				tagText.setText("1");
			}else if(i==2){	
				ImageView tagImg = (ImageView) item.findViewById(R.id.tag_img);
				tagImg.setBackgroundResource(R.drawable.discovery_star_live_mark2);  //设置银牌res
				TextView tagText = (TextView) item.findViewById(R.id.tag_text);
				tagText.setText("2");
			}else if(i==3){	
				ImageView tagImg = (ImageView) item.findViewById(R.id.tag_img);
				tagImg.setBackgroundResource(R.drawable.discovery_star_live_mark3);
				TextView tagText = (TextView) item.findViewById(R.id.tag_text);
				tagText.setText("3");
			}
			
			holder= new ChannelViewHolder(item);
			
		}else{//index=0
			holder= new ChannelViewHolder(this.headerView);
		}
		
		return holder;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Without a header, positions 0, 1 and 2 map to ranks 1 to 3; with one, every position
		// shifts up by one so that position 0 can be type 0.
		if(headerView == null){
			if(position==0){
				return 1;
			}else if(position==1){
				return 2;
			}else if(position==2){
				return 3;
			}
			return 4;
		}else {
			if(position==0){
				return 0;
			}else if (position == 1) {
				return 1;
			}else if(position==2){
				return 2;
			}else if(position==3){
				return 3;
			}
			return 4;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createItemViewHolder(viewGroup, i);
	}
	
	
	
}
