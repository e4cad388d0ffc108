package com.telrotra.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.ImageUtils;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.main.adapter.holder.UpdateHolder;

import java.util.List;

/**
 * List of subscribed media: avatar, name, latest title, count of new items (hidden at 0) and update
 * time. With a header view, the header is position 0 (type 1) and row p shows subscribes[p - 1].
 */
public class LocalSubscribedListAdapter extends RecyclerView.Adapter {

    private List<SubscribeLocalDBBean> subscribes;
    private ImageLoader imageLoader;
    private View headerView;

    public LocalSubscribedListAdapter(Context context, List<SubscribeLocalDBBean> subscribes) {
        this.subscribes = subscribes;
        this.imageLoader = MyApplication.getInstance().imageLoader;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return (headerView != null && position == 0) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return subscribes.size() + (headerView != null ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new UpdateHolder(headerView);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subsrcibe_list_item, viewGroup, false);
        return new UpdateHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) != 0) {
            return;
        }
        UpdateHolder holder = (UpdateHolder) viewHolder;
        SubscribeLocalDBBean bean = subscribes.get(headerView != null ? position - 1 : position);
        ImageUtils.cancelImageRequest(holder.avatar);
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.avatar, R.drawable.shape_img_grey, R.drawable.shape_img_grey);
        holder.avatar.setTag(imageLoader.get(ImageUrlUtil.getSmallThumbnailUrl(bean.getAvatarUrl()), listener));
        holder.mediaName.setText(bean.getWeMediaName());
        holder.title.setText(bean.getTitle());
        holder.newsCount.setText(bean.getUpdateNewsCount() + "");
        holder.newsCount.setVisibility(bean.getUpdateNewsCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.updateTime.setText(TimeUtils.timeAgo(bean.getUpdateTime()));
    }
}
