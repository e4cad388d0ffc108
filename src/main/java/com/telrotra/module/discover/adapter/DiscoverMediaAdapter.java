/*
 * Binds self-media accounts into a RecyclerView behind a header row and routes subscribe clicks to
 * a Handler supplied by the caller. Position 0 is always type 1 and is wrapped around the header
 * view; every later position i is type 0 and shows beans.get(i-1). Each bound row gets a
 * MediaFollowListener that posts the bean and its position to the handler, so a click is acted on
 * wherever that Handler's messages are processed.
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
import com.telrotra.common.util.CountFormatter;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.module.discover.adapter.holder.SubscribeViewHolder;
import com.telrotra.module.discover.bean.DiscoverMediaBean;

import java.util.List;

/**
 * 自媒体数据适配器
 */
public class DiscoverMediaAdapter extends RecyclerView.Adapter{
	/**存储数据集合**/
	private List<DiscoverMediaBean> beans;
	private View headerView;
	RequestQueue requestQueue;
	private ImageLoader imageLoader;
	/**
	 * MediaFollowListener reads this when a subscribe button is clicked.
	 */
	Handler handler;
	public DiscoverMediaAdapter(List<DiscoverMediaBean> beans,Handler handler) {
		this.beans = beans;
		this.handler=handler;
		this.requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
	}
	public View getHeaderView() {
		return headerView;
	}
	
	public void setHeaderView(View headerView) {
		if(headerView != null){
			this.headerView = headerView;
			notifyItemInserted(0); //显示头部View
		}else {
			this.headerView = null;
			notifyItemRemoved(0); //隐藏头部View
		}
	}
	
	@Override
	public int getItemCount(){
			// One slot is always counted for position 0, which getItemViewType treats as the
			// header.
			return beans.size()+1;
	}
	
	@Override
	@TargetApi(16)
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i){
		bindItem((SubscribeViewHolder)viewHolder, i);
	}
	
	/**
	 * API level 16 is declared because View.setBackground exists only from that level.
	 */
	@TargetApi(16)
	public void bindItem(SubscribeViewHolder holder, int i){
		int type = getItemViewType(i);
		if(type == 0){
			final DiscoverMediaBean bean = beans.get(i-1);
			holder.weMediaNameView.setText(bean.getWeMediaName());  
			holder.descView.setText(bean.getDesc());
			holder.subscribeCountView.setText(CountFormatter.formatCount(bean.getSubscribeCnt()) + "订阅");
			// 设置用户头像
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.coverImage,
					R.drawable.shape_img_grey, R.drawable.shape_img_grey);
			imageLoader.get(ImageUrlUtil.getSquareThumbnailUrl(bean.getAvatarUrl()), listener);
			// Text and background follow the bean's subscribed flag; both are set on every bind
			// because the view may be recycled from a row in the other state.
			if(bean.isMediaCheck()){
				holder.subscribeButton.setText("已订阅");
				holder.subscribeButton.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.shape_button_grey));
				
			}else{
				holder.subscribeButton.setText("订阅");
				holder.subscribeButton.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.shape_button_book));
			}
			// A fresh listener replaces the one from the row's previous binding, so a click
			// reports this bean and position i.
			holder.subscribeButton.setOnClickListener(new MediaFollowListener(this,bean,i));	
		}
	}
	
	public SubscribeViewHolder createItemViewHolder(ViewGroup viewGroup, int i){
		SubscribeViewHolder holder ;
		
		if(i==0){
			View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discover_media_list_item, viewGroup,false);
			holder= new SubscribeViewHolder(item);
			
		}else{
			holder= new SubscribeViewHolder(this.headerView);
		}
		
		return holder;
	}
	
	@Override
	public int getItemViewType(int position) {
		if(position == 0){
			return 1;
		}
		return 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createItemViewHolder(viewGroup, i);
	}
	
	
	
}
