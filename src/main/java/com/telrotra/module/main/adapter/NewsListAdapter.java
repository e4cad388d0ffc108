/*
 * Feeds a RecyclerView of news video cards with one header row on top: position 0 holds the shared
 * headerView, and each later position p shows beans.get(p - 1). Card holders are created with
 * click listeners that forward taps to the ItemActionListener, and binding fills in counts, title,
 * publisher, duration, thumbnail and avatar. A set of liked ids, shared by reference with the
 * caller, picks the like icon and adds one to the shown like count. Static helpers turn a count of
 * seconds into a clock string and a timestamp into a relative-age label.
 */
package com.telrotra.module.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.touchtv.R;
import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.ImageUrlUtil;
import com.telrotra.common.util.ImageUtils;
import com.telrotra.module.main.adapter.holder.VideoCardHolder;
import com.telrotra.module.main.bean.NewBean;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class NewsListAdapter extends RecyclerView.Adapter {
    private List<NewBean> beans;
    RequestQueue requestQueue;
    private ImageLoader imageLoader;
    ItemActionListener listener;
    /**
     * Inflated once from the application context with no parent and reused as the header row.
     * Nothing reassigns it, so a header slot is always present.
     */
    private View headerView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.head_toast_light_layout,null,false);
    private Set likedIds = new HashSet();//点赞
    /**
     * The given set is kept as it is, not copied, so likes added through addLikedId also appear in
     * the caller's set.
     */
    public NewsListAdapter(List<NewBean> newBeans,ItemActionListener listener,Set likedIds){
        beans = newBeans;
        requestQueue = MyApplication.getInstance().requestQueue;
        imageLoader = MyApplication.getInstance().imageLoader;
        this.listener = listener;
        this.likedIds = likedIds;
    }

    /**
     * Hidden, the header collapses to a row 1 pixel tall at full width (-1); shown, it takes its
     * content height (-2, wrap content) at full width.
     */
    public void setHeaderVisible(boolean visible)
    {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams )headerView.getLayoutParams();

        if(!visible)
        {
            params.height = 1;
            params.width = -1;
            headerView.setVisibility(View.GONE);

        }
        else{

            params.height = -2;
            params.width = -1;
            headerView.setVisibility(View.VISIBLE);
        }
        headerView.setLayoutParams(params);

    }
    public void setHeaderText(String headerText)
    {
        ((TextView)headerView.findViewById(R.id.update_text)).setText(headerText);
    }
    @Override
    public int getItemCount() {
     if(beans == null)
         return 0;
        // headerView is non-null here, so the count is the bean count plus one header; for
        // example, 10 beans give 11 rows.
        return beans == null || headerView == null ? beans.size() : beans.size()+1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder VideoCardHolder, int position) {
        VideoCardHolder holder  = (VideoCardHolder)VideoCardHolder;
        bindVideoItem(holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoViewHolder(parent, viewType);

    }


    public void bindVideoItem(VideoCardHolder holder, int position) {
        // Shifts adapter positions past the header; for example, position 3 reads beans.get(2).
        int offset = headerView == null ? 0 : 1;
        // view type 1: video item
        if (getItemViewType(position) == 1) {
            NewBean bean = beans.get(position-offset);
            // Cards with no video source hide their duration label.
            if(bean.getVideoSourceBean() == null)
            {
                holder.time.setVisibility(View.GONE);
            }
            else {
                holder.time.setVisibility(View.VISIBLE);
            }
            // The local like is added on top of the server count, e.g. likeCount 12 and liked
            // shows 13.
            int likeAdd = 0;
            boolean isLiked = likedIds.contains(bean.getSid());
            if(isLiked)
            {
                holder.likeIcon.setBackgroundResource(R.drawable.text_btn_like_pre);
                likeAdd = 1;
            }
            else {
                holder.likeIcon.setBackgroundResource(R.drawable.text_btn_like_nor);
            }
            holder.likeCount.setText("" + (likeAdd+ bean.getLikeCount()));
            holder.rootView.setTag(bean);
            holder.playCount.setText("" + bean.getReadCount());
            holder.publisher.setText(bean.getMediaName());
            holder.time.setText(formatDuration(bean.getVideoTimeLength()));
            holder.title.setText(bean.getTitle());
            holder.title.getPaint().setFakeBoldText(true); // 加粗
            if(bean.getImageUrl() != null)
            {
                // Uses the first large image if there is one, otherwise the first small image.
                // With no image info the URL is empty, and only the default picture set below
                // applies.
                if(bean.getImageUrl().getL().size() != 0)
                {
                    holder.image.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(bean.getImageUrl().getL().get(0)), imageLoader);
                }else {
                    holder.image.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(bean.getImageUrl().getS().get(0)), imageLoader);

                }
            }
            else
            {
                holder.image.setImageUrl("", imageLoader);
            }

            holder.image.setDefaultImageResId(R.drawable.default_pic_big);
            ImageUtils.cancelImageRequest(holder.headIcon);
            if (TextUtils.isEmpty(bean.getWeMediaAvatarUrl())) {
                holder.headIcon.setImageResource(R.drawable.head);

            } else {
                ImageLoader.ImageListener headIconListener = ImageLoader.getImageListener(
                        holder.headIcon, R.drawable.head, R.drawable.head);
                // The ImageContainer returned by the loader is kept as the icon's tag. The
                // listener shows the default head drawable while loading and on error.
                holder.headIcon.setTag(imageLoader.get(ImageUrlUtil.getLargeThumbnailUrl(bean.getWeMediaAvatarUrl()), headIconListener));
            }

        }
        if(position == 0 && headerView != null)
        {
            // For the header row, the holder's rootView is pointed at the shared header view.
            holder.rootView = headerView;
        }
    }

    public VideoCardHolder createVideoViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        // Type 1 inflates a card layout; type 5 hands back the shared header view, hidden until
        // setHeaderVisible(true).
        if(viewType == 1)
        {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.video_simple_list_item,viewGroup,false);

        }
        else if(viewType == 5)
        {
            headerView.setVisibility(View.GONE);
            return new VideoCardHolder(headerView);
        }

        VideoCardHolder videoCardHolder = new VideoCardHolder(view);
        // Each listener keeps this holder, so callbacks receive the tapped card. playButton calls
        // onDownload, likeLayout onPlay, moreLayout onComment and detailLayout onCollect, while
        // lookLayout's handler does nothing; onShare is not triggered from here.
        videoCardHolder.playButton.setOnClickListener(new PlayClickListener(this,videoCardHolder));
        videoCardHolder.likeLayout.setOnClickListener(new DownloadClickListener(this,videoCardHolder));
        videoCardHolder.moreLayout.setOnClickListener(new ShareClickListener(this,videoCardHolder));
        videoCardHolder.detailLayout.setOnClickListener(new CollectClickListener(this,videoCardHolder));
        videoCardHolder.lookLayout.setOnClickListener(new EmptyClickListener(this));
        return videoCardHolder;
    }

    // 5: header, 1: video item
    @Override
    public int getItemViewType(int position) {
        if(headerView != null && position == 0)
        {
            return 5;
        }
        return 1;
    }


    /**
     * Treats duration as whole seconds: 3725 gives 1 h 2 min 5 s, printed as 01:02:05, while 125
     * has no hours and prints 02:05.
     */
    private static String formatDuration(long duration) {
        int totalSeconds = (int) duration;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes,
                    seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds)
                    .toString();
        }
    }

    /**
     * Picks the largest whole unit of the gap between now and time, in milliseconds: a 90 minute
     * gap yields 1小时前, and 2 days 3 hours yields 2天前. Gaps under a minute, and times in the
     * future, fall through to 1分钟前.
     */
    public static String formatTimeAgo(long time) {
        String hms;
        Date date = new Date(time);
        Date nows = new Date(System.currentTimeMillis());
        if ((nows.getTime() - date.getTime())/(24*3600*1000) > 0) {
            hms = (nows.getTime()-date.getTime())/(24*3600*1000)+"天前";
        } else if ((nows.getTime()-date.getTime())/(3600*1000) > 0){
            hms = (nows.getTime()-date.getTime())/(3600*1000)+"小时前";
        } else if ((nows.getTime()-date.getTime())/(60*1000) > 0) {
            hms = (nows.getTime()-date.getTime())/(60*1000)+"分钟前";
        } else {
            hms = "1分钟前";
        }
        return hms;
    }

    /**
     * Receives card taps together with the holder of the tapped card; a bound card's rootView tag
     * holds its NewBean.
     */
    public static interface ItemActionListener{
        void onDownload(VideoCardHolder holder);
        void onComment(VideoCardHolder holder);
        void onShare(VideoCardHolder holder);
        void onPlay(VideoCardHolder holder);
        void onCollect(VideoCardHolder holder);
    }
    /**
     * Changes only the set; the card's icon and count update on its next bind.
     */
    public void addLikedId(int id)
    {
        likedIds.add(id);
    }

    /**
     * Clears and refills the set passed to the constructor, so the caller's set changes too; rows
     * redraw only after a notify call.
     */
    public void setLikedIds(Set likedIds)
    {
        this.likedIds.clear();
        this.likedIds.addAll(likedIds);
    }

}
