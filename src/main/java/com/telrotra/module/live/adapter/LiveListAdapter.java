/*
 * Adapts a list of live channel items for a RecyclerView, with an optional header view at position
 * 0. When a header is set, getItemViewType gives 1 for position 0 and 0 elsewhere,
 * createItemViewHolder wraps the header instead of inflating a row, and bindItem shifts positions
 * down by one to reach the item list. Item images load through the application's shared
 * ImageLoader.
 */
package com.telrotra.module.live.adapter;

import android.content.Context;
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
import com.telrotra.module.live.adapter2.ChannelViewHolder;
import com.telrotra.module.live.bean.LiveListItemBean;

import java.util.List;

/**
 * 直播列表界面适配器
 */
public class LiveListAdapter extends RecyclerView.Adapter {

    private List<LiveListItemBean> items;

    private View header;

    RequestQueue requestQueue;

    private ImageLoader imageLoader;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, so the cast holds for both view types.
        this.bindItem((ChannelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    public LiveListAdapter(Context context, List<LiveListItemBean> items) {
        super();
        this.items = items;
        requestQueue = MyApplication.getInstance().requestQueue;
        imageLoader = MyApplication.getInstance().imageLoader;
    }

    public View getHeaderView() {
        return header;
    }

    /**
     * Posts an insert or removal at position 0 so the list shifts its rows to match the changed
     * offset.
     */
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
        // A null list yields no rows, not even the header; otherwise a set header adds one to the
        // item count.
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
        // Offset from adapter position to list index: with a header, position 3 binds
        // items.get(2).
        int t = 0;
        if (header != null) {
            t = 1;
        }
        // Header rows (type 1) are left untouched.
        if (this.getItemViewType(position) == 0) {
            // An empty photo URL shows the grey placeholder directly; otherwise the compressed
            // image URL is loaded, with the same placeholder as default.
            if (TextUtils.isEmpty(items.get(position - t).getPhotoUrl())) {
                holder.image.setImageResource(R.drawable.shape_img_grey);
            } else {
                holder.image.setImageUrl(ImageUrlUtil
                                .getCompressedUrl(items.get(position - t)
                                        .getPhotoUrl()), imageLoader);
                holder.image.setDefaultImageResId(R.drawable.shape_img_grey);
            }

            holder.title.setText(items.get(position - t).getProgramName());

            holder.onlineCount.setText(items.get(position - t).getOnlineCnt()
                    + "");
            holder.channelName.setText(items.get(position - t).getName());
            holder.title.getPaint().setFakeBoldText(true);
        }
    }

    public ChannelViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ChannelViewHolder holder = null;
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.live_list_item, parent, false);
            holder = new ChannelViewHolder(v);
        } else {
            // Type 1 wraps the header view itself rather than inflating a layout.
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
