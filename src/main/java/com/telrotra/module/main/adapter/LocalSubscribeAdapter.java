package com.telrotra.module.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.util.CountFormatter;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.ImageUtils;
import com.telrotra.module.main.adapter.holder.UpdateHolder;

import java.util.List;

/**
 * Grid of recommended media, one UpdateHolder per bean and no header row. A tap on a cell's
 * subscribe control posts what = 1000 with the bean to the handler.
 */
public class LocalSubscribeAdapter extends RecyclerView.Adapter {

    private List<SubscribeLocalDBBean> subscribes;
    private ImageLoader imageLoader;
    Handler handler;

    public LocalSubscribeAdapter(Context context, List<SubscribeLocalDBBean> subscribes, Handler handler) {
        this.subscribes = subscribes;
        this.handler = handler;
        this.imageLoader = MyApplication.getInstance().imageLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subsrcibe_grid_item, viewGroup, false);
        return new UpdateHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UpdateHolder holder = (UpdateHolder) viewHolder;
        SubscribeLocalDBBean bean = subscribes.get(position);
        ImageUtils.cancelImageRequest(holder.avatar);
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.avatar, R.drawable.shape_img_grey, R.drawable.shape_img_grey);
        holder.avatar.setTag(imageLoader.get(ImageUrlUtil.getSmallThumbnailUrl(bean.getAvatarUrl()), listener));
        holder.title.setText(bean.getWeMediaName());
        holder.newsCount.setText(CountFormatter.formatCount(bean.getSubscribeCnt()) + "订阅");
        holder.updateTime.setOnClickListener(new SubscribeItemClickListener(this, bean));
    }

    @Override
    public int getItemCount() {
        return subscribes.size();
    }
}
