/*
 * Adapts live show items for a RecyclerView in the same header-at-position-0 scheme as
 * LiveListAdapter: view type 1 is the header, bindItem subtracts one from positions when a header
 * is set, and item rows use the live_list_item layout. Each row shows a cover thumbnail, the show
 * and media names, and a status badge with a count that depend on whether the show is live.
 */
package com.telrotra.module.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylelio.liveshow.liveShow.bean.LiveListItemBean;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.module.live.adapter2.ChannelViewHolder;

import java.util.List;

/**
 * 直播列表界面适配器
 */
public class LiveShowListAdapter extends RecyclerView.Adapter{

	private List<LiveListItemBean> items;

	private View header;

	private Context context;

	RequestQueue requestQueue;

	private ImageLoader imageLoader;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		 this.bindItem((ChannelViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return this.createItemViewHolder(parent, viewType);
	}
	
	public LiveShowListAdapter(Context context, List<LiveListItemBean> items) {
		super();
		this.items = items;
		// Resources for the status badges come from the application instance; the context argument
		// is not stored.
		this.context = MyApplication.getInstance();
		requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
	}

	public View getHeaderView() {
		return header;
	}

	public void setHeaderView(View view) {
		synchronized (this) {
			if (view != null) {
				header = view;
				notifyItemInserted(0);
			} else {
				header = null;
				notifyItemRemoved(0);
			}
		}
	}

	@Override
	public int getItemCount() {
		// A null list means zero rows even when a header is set.
		if (items == null) {
			return 0;
		} else {
			if (items != null && header != null) {
				return items.size() + 1;
			} else {
				return items.size();
			}
		}
	}

	public void bindItem(ChannelViewHolder holder, int position) {
		// With a header, adapter position n maps to list index n - 1.
		int t = 0;
		if (header != null) {
			t = 1;
		}
		if (this.getItemViewType(position) == 0) {

			LiveListItemBean bean = items.get(position - t);

			// The large thumbnail URL is loaded with default_pic_big as the placeholder.
			holder.image.setImageUrl(ImageUrlUtil
					.getLargeThumbnailUrl(bean.getCoverUrl()), imageLoader);
			holder.image.setDefaultImageResId(R.drawable.default_pic_big);
			holder.title.setText(bean.getName());
			holder.channelName.setText(bean.getMediaName());
			// Status 1 marks a running show, which gets the live badge and its online count; any
			// other status gets the grey replay badge and the total view count.
			if (bean.getStatus() == 1) {
				holder.state.setText("直播中");
				holder.state.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.shape_button_state));
				holder.onlineCount.setText(bean.getOnlineCount() + "");
			} else {
				holder.state.setText("直播回顾");
				holder.state.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.shape_button_gray_state));
				holder.onlineCount.setText(bean.getViewCount() + "");
			}
		}
	}

	public ChannelViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		ChannelViewHolder holder = null;
		if (viewType == 0) {
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.live_list_item, parent, false);
			holder = new ChannelViewHolder(v);
		} else {
			// Header rows wrap the header view rather than inflating a row.
			holder = new ChannelViewHolder(header);
		}
		return holder;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 0;
		if (header != null && position == 0) {
			type = 1;
		}
		return type;
	}
}
