/*
 * Binds article rows into a RecyclerView, with an optional header at position 0. getItemViewType
 * returns 1 for the header and 0 for rows. onCreateViewHolder turns that type into either an
 * inflated row or a holder around the header. bindItem fills rows, shifting the list index by one
 * when a header is present, and loads covers through the application's Volley ImageLoader.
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
import com.telrotra.module.discover.adapter.holder.ArticleViewHolder;
import com.telrotra.module.discover.bean.DiscoverHotBean;
import com.telrotra.module.discover.bean.ImageUrlBean;

import java.util.List;

public class DiscoverHotAdapter extends RecyclerView.Adapter{
	/**存储数据集合**/
	private List<DiscoverHotBean> beans;
	private View headerView;
	RequestQueue requestQueue;
	private ImageLoader imageLoader;
	
	public DiscoverHotAdapter(List<DiscoverHotBean> beans) {
		this.beans = beans;
		// Queue and loader come from the application singleton, so the adapters in this package
		// use the loader instance held by MyApplication.
		this.requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
	}

	public View getHeaderView() {
		return headerView;
	}

	/**
	 * 设置头部View
	 * @param headerView
	 */
	public void setHeaderView(View headerView) {
		// Notifying a single insert or removal at 0 lets RecyclerView shift the existing rows by
		// one without a full rebind. Only a change between no header and a header is applied.
		if(headerView != null && this.headerView == null){
			this.headerView = headerView;
			notifyItemInserted(0); //显示头部View
		}else if(headerView == null && this.headerView != null){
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
			// The extra slot is the header at position 0.
			return beans.size() +1;
		}else
			return beans.size();
	}
	
	@Override
	 public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i){
		bindItem((ArticleViewHolder)viewHolder, i);
	}
	
	/**
	 * ViewHolder具体绑定值
	 * @param holder
	 * @param i
	 */
	public void bindItem(ArticleViewHolder holder, int i){
		
		if(beans == null || beans.size() == 0 ){
			return;
		}
		
		// Type 0 is a data row; the header (type 1) gets no binding because its content belongs to
		// the supplied view.
		if(getItemViewType(i)==0){
			DiscoverHotBean bean = new DiscoverHotBean();
			// A count above the list size means a header sits at position 0, so position 3 reads
			// beans.get(2).
			if(getItemCount() > beans.size()){
				bean = beans.get(i-1);
			}else{
				bean = beans.get(i);
			}
			
			holder.titleView.setText(bean.getTitle());
			holder.mediaNameView.setText(bean.getMediaName());
			holder.titleView.getPaint().setFakeBoldText(true);  //字体加粗
			
			holder.readCountView.setText(bean.getReadCount() + "播放");
			holder.createTimeView.setText(bean.getCreateTime() + "发布");
			
			// The first large image is preferred and the first small one is the fallback; when
			// neither list has entries the URL stays empty and the default picture is shown.
			String picUrl = "";
			ImageUrlBean imageUrlBean = bean.getImageUrls();
			
			if(imageUrlBean != null){
				if(imageUrlBean.getL()!=null && imageUrlBean.getL().size()>0){
					picUrl = imageUrlBean.getL().get(0);
				}else if(imageUrlBean.getS() != null && imageUrlBean.getS().size() > 0){
					picUrl = imageUrlBean.getS().get(0);
				}
			}
				
			// The recycled view may still carry an earlier load, so it goes through ImageUtils
			// before a new request, and the new ImageContainer is kept as the view's tag.
			ImageUtils.cancelImageRequest(holder.coverImage);
			if (TextUtils.isEmpty(picUrl)) {

				holder.coverImage.setImageResource(R.drawable.discovery_default_pic);
			} else {
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.coverImage,
						R.drawable.discovery_default_pic, R.drawable.discovery_default_pic);
				holder.coverImage.setTag(imageLoader.get(ImageUrlUtil.getLargeThumbnailUrl(picUrl), listener));	
			}
		}
	}
	
	/**
	 * 创建ViewHolder
	 * @param viewGroup
	 * @param i
	 */
	public ArticleViewHolder createItemViewHolder(ViewGroup viewGroup, int i){
		ArticleViewHolder holder ;
		
		// i is the view type, not a position: 0 inflates a row layout and any other value wraps
		// the header view.
		if(i==0){
			View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discover_today_list_item, viewGroup,false);
			holder= new ArticleViewHolder(item);
		}else {
			holder = new ArticleViewHolder(headerView);
		}
		
		return holder;
	}
	
	/**
	 * 复写 adapter中的getItemViewType() 解决使用单一数据源问题
	 */
	@Override
	public int getItemViewType(int position) {
		if(headerView == null){
			return 0;
		}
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
