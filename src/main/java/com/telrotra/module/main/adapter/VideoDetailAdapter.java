/*
 * Backs a RecyclerView that lists related videos beneath a header: position 0 is built from
 * whatever headerView holds when that row is created, and each later position p binds beans.get(p
 * - 1). Item rows show a square thumbnail, the title and the update date. A bean flagged as
 * checked is drawn on a grey background with its play label shown. setHeaderView swaps the header
 * and notifies the list of an insert or removal at position 0.
 */
package com.telrotra.module.main.adapter;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.main.adapter.holder.MediaHolder;
import com.telrotra.module.main.bean.NewBean;

import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter{
    private List<NewBean> beans;
    RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private Handler handler;
    private View headerView ;

    public VideoDetailAdapter(List<NewBean> newBeans,Handler vhandler) {
        beans = newBeans;
        handler = vhandler;
        requestQueue = MyApplication.getInstance().requestQueue;
        imageLoader = MyApplication.getInstance().imageLoader;
    }


    @Override
    public int getItemCount() {
        // One slot is always kept for the header, whether or not headerView is set; for example, 4
        // beans give 5 rows.
        return beans.size()+1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mediaHolder, int position) {
        MediaHolder holder = (MediaHolder)mediaHolder;
        bindListItem(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createListViewHolder(parent, viewType);

    }

    public void bindListItem(MediaHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Offset by one for the header row, so position 1 reads the first bean.
            NewBean itemBean = beans.get(position-1);
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                    holder.avatar,R.drawable.shape_img_grey, R.drawable.shape_img_grey);
            // Runs before the image lists are read, so those reads see the normalized bean.
            NewsConverter.normalizeBean(itemBean);
            String imageUrl = "";
            // Thumbnail source order is the first large image, then the first small image, then
            // the media avatar.
            if (itemBean.getImageUrl().getL().size() > 0) {
                imageUrl = itemBean.getImageUrl().getL().get(0);
            } else if (itemBean.getImageUrl().getS().size() > 0) {
                imageUrl = itemBean.getImageUrl().getS().get(0);
            } else {
                imageUrl = itemBean.getWeMediaAvatarUrl();
            }
            // The listener shows the grey placeholder while loading and on error; the returned
            // request is not stored.
            imageLoader.get(ImageUrlUtil.getSquareThumbnailUrl(imageUrl), listener);
            holder.mediaName.setText(itemBean.getTitle());
            holder.updateTime.setText(TimeUtils.formatDate(itemBean.getUpdateTime(),"yyyy/MM/dd"));
            // Checked marks the current item with a grey background and a visible play label. Any
            // other item resets both, which matters because holders are recycled.
            if(itemBean.isCheck()){
                  holder.itemLayout.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.grey_E8E8E8));
                holder.playText.setVisibility(View.VISIBLE);
            }else{
                 holder.itemLayout.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                holder.playText.setVisibility(View.GONE);
            }
        }
    }

    public MediaHolder createListViewHolder( ViewGroup viewGroup, int viewType) {
        View view;
        MediaHolder mediaHolder;

        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.videolistdetail_item, viewGroup, false);
            mediaHolder = new MediaHolder(view);
        }else{
            // The header holder wraps the headerView present at creation time, so a later
            // setHeaderView does not change holders already built.
            mediaHolder = new MediaHolder(headerView);
        }
        return mediaHolder;
    }

    // 1: header, 0: list item
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 0;
        }

    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View headerView) {
        // Notifies an insert or removal at position 0 so the list rebinds the header slot.
        if(headerView != null){
            this.headerView = headerView;
            notifyItemInserted(0);
        }else{
            this.headerView = null;
            notifyItemRemoved(0);
        }
    }
}
