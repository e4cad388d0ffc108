/*
 * Binds a flat list of SubscribeBean entries into a RecyclerView, one grid cell per entry and a
 * single view type. onCreateViewHolder inflates a grid item into an UpdateHolder, and
 * onBindViewHolder fills it with the entry at the same position. Each cell gets an avatar image,
 * the media name, a formatted subscriber count with a fixed suffix, and a click listener. Images
 * load through the application-wide Volley ImageLoader taken in the constructor.
 */
package com.telrotra.module.main.adapter;

import android.content.Context;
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
import com.telrotra.common.util.ImageUtils;
import com.telrotra.module.main.adapter.holder.UpdateHolder;
import com.telrotra.module.main.bean.SubscribeBean;

import java.util.List;

public class SubscribeAdapter extends RecyclerView.Adapter {

    private List<SubscribeBean> subscribes;
    RequestQueue requestQueue;
    private View headerView;
    private ImageLoader imageLoader;
    Handler handler;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createSubscribeViewHolder is the only creator and always returns
        // an UpdateHolder.
        bindSubscribe((UpdateHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createSubscribeViewHolder(viewGroup, viewType);
    }


    public SubscribeAdapter(Context context, List<SubscribeBean> subscribes, Handler handler) {

        this.subscribes = subscribes;
        this.handler = handler;
        this.requestQueue = MyApplication.getInstance().requestQueue;
        this.imageLoader = MyApplication.getInstance().imageLoader;

    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The list must be non-null; the count is its size with no extra rows.
        count += subscribes.size();
        return count;
    }

    public void bindSubscribe(UpdateHolder holders, int position) {
        SubscribeBean subscribeBean = subscribes.get(position);
        // Holders are reused, so ImageUtils.cancelImageRequest is called on the avatar view first.
        // The value from imageLoader.get is then kept in the view's tag, where the next rebind
        // finds it.
        ImageUtils.cancelImageRequest(holders.avatar);
        // The grey shape serves as both the placeholder and the error image.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holders.avatar, R.drawable.shape_img_grey, R.drawable.shape_img_grey);
        holders.avatar.setTag(imageLoader.get(ImageUrlUtil.getSmallThumbnailUrl(subscribeBean.getAvatarUrl()), listener));
        holders.title.setText(subscribeBean.getWeMediaName());
        holders.newsCount.setText(CountFormatter.formatCount(subscribeBean.getSubscribeCnt()) + "订阅");
        // The listener is attached to the updateTime view, not to the whole cell.
        holders.updateTime.setOnClickListener(new SubscribeItemClickListener(this, subscribeBean));
    }

    public UpdateHolder createSubscribeViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subsrcibe_grid_item, viewGroup, false);
        return new UpdateHolder(view);
    }

}
