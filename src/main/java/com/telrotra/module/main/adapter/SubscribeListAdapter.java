/*
 * Lists media entries from SubscribeLocalDBBean records, optionally below a header view in row 0.
 * Type 1 is the header and type 0 a media row. bindItem fills each media row with name,
 * description, avatar and a subscribe button whose style follows isMediaCheck. Button presses
 * reach the handler through SubscribeClickListener.
 */
package com.telrotra.module.main.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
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
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.ImageUtils;
import com.telrotra.module.main.adapter.holder.SubscribeHolder;

import java.util.List;

public class SubscribeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<SubscribeLocalDBBean> subscribeList;
	RequestQueue requestQueue;
	private ImageLoader imageLoader;
	private View headerView;
	/**
	 * Read by SubscribeClickListener when a button is pressed.
	 */
	Handler handler;

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		bindItem((SubscribeHolder) viewHolder, i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	public SubscribeListAdapter(Context context,
			List<SubscribeLocalDBBean> media, Handler handler) {
		this.handler = handler;
		this.subscribeList = media;
		requestQueue = MyApplication.getInstance().requestQueue;
		imageLoader = MyApplication.getInstance().imageLoader;
	}

	public View getHeaderView() {
		return headerView;
	}

	/**
	 * Reporting an insertion or removal at position 0 makes the RecyclerView move every existing
	 * row by one.
	 */
	public void setHeaderView(View headerView) {
		if (headerView != null) {
			this.headerView = headerView;
			notifyItemInserted(0);
		} else {
			this.headerView = null;
			notifyItemRemoved(0);
		}
	}

	@Override
	public int getItemCount() {
		if (subscribeList == null) {
			return 0;
		} else if (subscribeList != null && headerView != null) {
			return subscribeList.size() + 1;
		} else {
			return subscribeList.size();
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void bindItem(SubscribeHolder holder, int position) {

		int type = getItemViewType(position);
		if (type == 0) {
			int pos = 0;
			if (headerView != null) {
				// For example, with a header, position 1 binds subscribeList.get(0).
				pos = position - 1;
			} else {
				pos = position;
			}
			SubscribeLocalDBBean news = subscribeList
					.get(pos);
			holder.mediaName.setText(news.getWeMediaName());
			holder.description.setText(news.getDesc());
			// cancelImageRequest runs on the recycled avatar view before the new request starts.
			// The container that imageLoader.get returns is kept as the view's tag, and the
			// default picture shows while loading and on error.
			ImageUtils.cancelImageRequest(holder.avatar);
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.avatar,
					R.drawable.discovery_default_pic, R.drawable.discovery_default_pic);
			holder.avatar.setTag(imageLoader.get(ImageUrlUtil.getLargeThumbnailUrl(news
					.getAvatarUrl()), listener));

			// Subscribed entries get the grey style with the subscribed label. All other entries
			// get the subscribe label and button style.
			if (news.isMediaCheck()) {
				holder.subscribeButton.setText("已订阅");
				holder.subscribeButton.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.shape_button_grey));
			} else {
				holder.subscribeButton.setText("订阅");
				holder.subscribeButton.setBackground(MyApplication.getInstance().getResources().getDrawable(R.drawable.shape_button_book));
			}
			// The listener receives the adapter position, not the list index.
			holder.subscribeButton.setOnClickListener(new SubscribeClickListener(this, news, position));
		}

	}

	public SubscribeHolder createHolder(ViewGroup parent, int viewType) {
		View itemView;
		if (viewType == 0) {
			itemView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.media_search_list_item, parent, false);
			return new SubscribeHolder(itemView);
		} else {
			// Any non-zero type wraps the shared header view.
			return new SubscribeHolder(headerView);
		}
	}

	@Override
	public int getItemViewType(int position) {

		// Only row 0, and only while a header is set, is type 1.
		if (headerView != null && position == 0) {
			return 1;
		} else {
			return 0;
		}

	}

}
