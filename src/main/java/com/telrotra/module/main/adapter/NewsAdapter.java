/*
 * Feeds a mixed list of NewsCommentBean entries into a RecyclerView: video cards, comment rows,
 * section headings and footers, plus an optional header view at position 0. Each entry's
 * getItemType value is used directly as the view type. onCreateViewHolder maps that type to a
 * layout and to a VideoHolder, PushNewsHolder or MediaHolder, and onBindViewHolder routes it to
 * bindNewsItem, bindCommentItem or bindVideoItem. When a header is present every list index is
 * shifted by one, so the bind methods read items at position minus startIndex. Most clicks post
 * Messages with what codes 0 to 6 to the Handler given to the constructor, while the two comment
 * toggle listeners call back into toggleComment.
 */
package com.telrotra.module.main.adapter;

import android.os.Handler;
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
import com.telrotra.common.util.NewsConverter;
import com.telrotra.common.util.TimeUtils;
import com.telrotra.module.main.adapter.holder.MediaHolder;
import com.telrotra.module.main.adapter.holder.PushNewsHolder;
import com.telrotra.module.main.adapter.holder.VideoHolder;
import com.telrotra.module.main.bean.CommentBean;
import com.telrotra.module.main.bean.NewBean;
import com.telrotra.module.main.bean.NewsCommentBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor, so changes the owner makes to this list appear only
     * after a matching notify call.
     */
    private List<NewsCommentBean> items;

    RequestQueue requestQueue;
    private ImageLoader imageLoader;

    /**
     * Package-visible so the listener classes in this package can post their Messages to it; it
     * receives what codes 0 to 6.
     */
    Handler handler;

    /**
     * Optional view shown at adapter position 0 as view type 0; while it is set, every other
     * position maps to the item at position - 1.
     */
    private View headerView;

    public View getHeaderView() {
        return headerView;
    }


    /**
     * Only transitions are reported: going from null to non-null inserts position 0, and going
     * from non-null to null removes it. Passing a different non-null view while a header is
     * already set keeps the existing header, and passing null twice does nothing.
     */
    public void setHeaderView(View headerView) {
        if (headerView == null) {
            if (this.headerView != null) {
                this.headerView = null;
                notifyItemRemoved(0);
            }

        } else {
            if (this.headerView == null) {
                this.headerView = headerView;
                notifyItemInserted(0);
            }
        }
    }


    /**
     * items may be null, and the adapter then reports no rows; handler must be non-null because
     * every message-posting listener calls sendMessage on it.
     */
    public NewsAdapter(List<NewsCommentBean> items, Handler handler) {
        this.items = items;
        this.requestQueue = MyApplication.getInstance().requestQueue;
        this.imageLoader = MyApplication.getInstance().imageLoader;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // Example: a header and 5 items give 6. With a null list the count is 0 even if a header
        // is set, so the header only shows alongside a non-null list.
        int count = 0;

        if (items != null) {
            int headerCount = headerView == null || items == null ? 0 : 1;
            count += headerCount + items.size();
        }
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        // startIndex is the offset between adapter positions and list indices: 1 with a header, 0
        // without.
        int startIndex = 0;

        if (headerView != null) {
            startIndex = 1;
        }
        // Types 0, 1 and 6, and any type not listed, fall through every case and get no binding.
        switch (getItemViewType(position)) {
            case 2:
            case 3: {
                bindNewsItem(holders, position, startIndex);
            }
            break;
            case 4:
            case 5:
            case 7:
            case 8:
                bindCommentItem(holders, position, startIndex);
                break;
            case 9:
            case 10:
                bindVideoItem(holders, position, startIndex);
                break;
        }
        // At position 0 with a header, the holder created for type 0 is a VideoHolder wrapping the
        // header, and its rootView is pointed at that same header view.
        switch (position) {
            case 0:
                if (headerView != null) {
                    VideoHolder videoHolder = (VideoHolder) holders;
                    videoHolder.rootView = headerView;
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The bind methods cast by type, so each holder class here must match the cast in its bind
        // method: types 2 and 3 use VideoHolder, types 4, 5, 7 and 8 use PushNewsHolder, and types
        // 9 and 10 use MediaHolder.
        RecyclerView.ViewHolder holder = null;

        if (viewType == 3) {
            View view = LayoutInflater.from(
                    viewGroup.getContext()).inflate(R.layout.layout_item_singevideomore,
                    viewGroup, false);
            holder = new VideoHolder(view);
        } else if (viewType == 0) {
            // The header is not inflated; the same instance passed to setHeaderView becomes the
            // item view.
            holder = new VideoHolder(headerView);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(
                    viewGroup.getContext()).inflate(R.layout.layout_single_video_footer,
                    viewGroup, false);
            holder = new VideoHolder(view);
        } else if (viewType == 6 || viewType == 8) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_comment_head, viewGroup, false);
            holder = new PushNewsHolder(view);
        } else if (viewType == 4 || viewType == 5) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment, viewGroup, false);
            holder = new PushNewsHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(
                    viewGroup.getContext()).inflate(R.layout.layout_single_video_footer,
                    viewGroup, false);
            holder = new PushNewsHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(
                    viewGroup.getContext()).inflate(R.layout.layout_video_recommdhead,
                    viewGroup, false);
            holder = new VideoHolder(view);
        } else if (viewType == 9) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_video_recommdhead, viewGroup, false);
            holder = new MediaHolder(view);
        } else if (viewType == 10) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videolistdetail_item, viewGroup, false);
            holder = new MediaHolder(view);
        } else {
            holder = new VideoHolder(null);
        }
        return holder;

    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for the header position and also whenever items is null or empty.
        int i = 0;

        // the header view, if set, always takes position 0 with view type 0
        if (headerView == null || position != 0) {
            if (items != null && items.size() > 0) {
                // Example: with a header, position 3 reads items.get(2); without one, it reads
                // items.get(3).
                i = items.get(position - (headerView != null ? 1 : 0)).getItemType();
            }
        }

        return i;
    }


    /**
     * Splits a length in seconds into hours, minutes and seconds after narrowing it to int.
     * Example: 3725 gives 1, 2 and 5 and prints "01:02:05", while 125 prints "02:05" because a
     * zero hour field is dropped.
     */
    private static String formatDuration(long seconds) {
        int totalSeconds = (int) seconds;
        int sec = totalSeconds % 60;
        int min = totalSeconds / 60 % 60;
        int hour = totalSeconds / 3600;
        return hour > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec).toString()
                : String.format(Locale.US, "%02d:%02d", min, sec).toString();
    }

    /**
     * Binds view types 3 and 2 into a VideoHolder: type 3 fills a video card from the entry's
     * NewBean, and type 2 only wires the footer click listener.
     */
    private void bindNewsItem(RecyclerView.ViewHolder holders, int position, int startIndex) {
        VideoHolder holder = (VideoHolder) holders;
        NewBean newBean;
        ImageLoader.ImageListener listener;
        switch (getItemViewType(position)) {
            case 3:
                newBean = items.get(position - startIndex).getNewBean();
                holder.watchCount.setText(newBean.getReadCount() + "");
                holder.mediaName.setText(newBean.getWeMediaName());
                // A duration of 0 or below hides the label instead of showing "00:00".
                if (newBean.getVideoTimeLength() > 0) {
                    holder.videoLength.setText(formatDuration(newBean.getVideoTimeLength()));
                    holder.videoLength.setVisibility(View.VISIBLE);
                } else {
                    holder.videoLength.setVisibility(View.GONE);
                }
                holder.title.setText(newBean.getTitle());

                // An empty avatar URL uses the local head drawable directly. Otherwise the same
                // drawable serves as both placeholder and error image while Volley loads the
                // square thumbnail.
                if (TextUtils.isEmpty(newBean.getWeMediaAvatarUrl())) {
                    holder.mediaIcon.setImageResource(R.drawable.head);
                } else {
                    listener = ImageLoader.getImageListener(holder.mediaIcon, R.drawable.head, R.drawable.head);
                    imageLoader.get(ImageUrlUtil.getSquareThumbnailUrl(newBean.getWeMediaAvatarUrl()), listener);
                }
                // Cover choice is the first L image, then the first S image, then null; both lists
                // are read, so getImageUrl and its lists must be non-null. The null case keeps a
                // reused holder from pointing at the previous cover URL.
                if (newBean.getImageUrl().getL().size() != 0) {
                    holder.coverImage.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(newBean.getImageUrl().getL().get(0)), imageLoader);
                } else if (newBean.getImageUrl().getS().size() != 0) {
                    holder.coverImage.setImageUrl(ImageUrlUtil.getLargeThumbnailUrl(newBean.getImageUrl().getS().get(0)), imageLoader);
                } else {
                    holder.coverImage.setImageUrl(null, imageLoader);
                }

                holder.coverImage.setDefaultImageResId(R.drawable.default_pic_big);

                holder.rootView.setOnClickListener(new NewsItemClickListener(this, newBean));
                break;
            case 2:
                holder.rootView.setOnClickListener(new FooterClickListener(this));
                break;
        }
    }

    private void bindPlaceholder(RecyclerView.ViewHolder holders, int position, int startIndex) {

    }

    /**
     * Binds view types 8, 7, 4 and 5 into a PushNewsHolder: type 8 is a fixed heading, type 7 is a
     * see-all footer with its listener, and types 4 and 5 are full comment rows.
     */
    private void bindCommentItem(RecyclerView.ViewHolder holders, int position, int startIndex) {
        int itemType = getItemViewType(position);
        ImageLoader.ImageListener listener;
        PushNewsHolder holder = (PushNewsHolder) holders;
        CommentBean commentBean;
        switch (itemType) {
            case 8:
                holder.headTitle.setText("最新评论");
                break;
            case 7:
                holder.lookMore.setText("查看所有评论");
                holder.rootView.setOnClickListener(new ViewAllCommentsClickListener(this));
                break;
            case 4:
            case 5:
                commentBean = items.get(position - startIndex).getCommentBean();
                if (!TextUtils.isEmpty(commentBean.getUserIconUrl())) {
                    listener = ImageLoader.getImageListener(holder.headIcon, R.drawable.head, R.drawable.head);
                    imageLoader.get(ImageUrlUtil.getSquareThumbnailUrl(commentBean.getUserIconUrl()), listener);
                } else {
                    holder.headIcon.setImageResource(R.drawable.head);
                }
                holder.nickName.setText(commentBean.getNickName());
                holder.report.setOnClickListener(new CommentClickListener(this, commentBean));
                // formatPublishTime turns the update time into a relative label.
                String dateString = formatPublishTime(commentBean.getUpdateTime());
                holder.updateTime.setText(dateString);
                holder.content.setText(commentBean.getContent());
                // Each comment row starts collapsed, with the comment_open text and icon level 1;
                // toggleComment reads this state to decide which way to switch.
                holder.pushTitle.setText(MyApplication.getInstance().getResources().getString(R.string.comment_open));
                holder.pushIcon.setImageLevel(1);

                // A comment over 80 characters shows its first 80 plus "..." and gets both toggle
                // listeners, so a 100-character comment shows 80 characters until tapped. Shorter
                // comments hide the push area and get empty listeners, which replace any toggle
                // listener a reused holder still had.
                if (commentBean.getContent().length() > 80) {
                    holder.content.setText(commentBean.getContent().substring(0, 80) + "...");
                    holder.pushLayout.setVisibility(View.VISIBLE);
                    holder.pushLayout.setOnClickListener(new CommentExpandClickListener(this, holder, commentBean, position));
                    holder.contentLayout.setOnClickListener(new CommentToggleClickListener(this, holder, commentBean, position));
                } else {
                    holder.pushLayout.setVisibility(View.GONE);
                    holder.pushLayout.setOnClickListener(new NoopClickListener(this));
                    holder.contentLayout.setOnClickListener(new NoopClickListenerAlt(this));
                }
                // A comment type of -1 hides the report view; any other value shows it.
                if (commentBean.getType() == -1) {
                    holder.report.setVisibility(View.GONE);
                } else {
                    holder.report.setVisibility(View.VISIBLE);
                }
                // Set after the listener on the same view above, so a click on report posts what =
                // 3.
                holder.report.setOnClickListener(new CommentReplyClickListener(this, commentBean));
                break;
        }
    }

    /**
     * Binds view types 9 and 10 into a MediaHolder: type 9 is a section heading whose look-more
     * link posts what = 6, and type 10 is a video list row.
     */
    private void bindVideoItem(RecyclerView.ViewHolder holders, int position, int startIndex) {
        int itemType = getItemViewType(position);
        MediaHolder holder = (MediaHolder) holders;
        NewBean newBean;
        ImageLoader.ImageListener listener;
        switch (itemType) {
            case 9:
                holder.recommendHead.setText("选集");
                holder.lookMore.setVisibility(View.VISIBLE);
                holder.lookMore.setOnClickListener(new EpisodeClickListener(this));
                break;
            case 10:
                newBean = items.get(position - startIndex).getNewBean();
                listener = ImageLoader.getImageListener(holder.avatar, R.drawable.shape_img_grey, R.drawable.shape_img_grey);
                // NewsConverter.normalizeBean runs on the bean before any of its fields are read for
                // display.
                NewsConverter.normalizeBean(newBean);
                String coverUrl;
                // The image falls back from the first L image, to the first S image, to the media
                // avatar URL, and is always loaded through getSquareThumbnailUrl.
                if (newBean.getImageUrl().getL().size() > 0) {
                    coverUrl = newBean.getImageUrl().getL().get(0);
                } else if (newBean.getImageUrl().getS().size() > 0) {
                    coverUrl = newBean.getImageUrl().getS().get(0);
                } else {
                    coverUrl = newBean.getWeMediaAvatarUrl();
                }
                imageLoader.get(ImageUrlUtil.getSquareThumbnailUrl(coverUrl), listener);
                holder.mediaName.setText(newBean.getTitle());

                holder.updateTime.setText(TimeUtils.formatDate(newBean.getUpdateTime(), "yyyy/MM/dd"));
                // isCheck gives the row a grey background and shows playText. Other rows are set
                // back to white with playText hidden, so recycled rows do not keep the highlight.
                if (newBean.isCheck()) {
                    holder.itemLayout.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.grey_E8E8E8));
                    holder.playText.setVisibility(View.VISIBLE);
                } else {
                    holder.itemLayout.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                    holder.playText.setVisibility(View.GONE);
                }
                holder.itemLayout.setOnClickListener(new VideoItemClickListener(this, newBean));
                break;
        }
    }

    /**
     * Builds a relative label from the elapsed milliseconds. One day or more gives a yyyy-MM-dd
     * date, one hour or more gives whole hours with an hours-ago suffix, and one minute or more
     * gives whole minutes. Under a minute, or a time in the future, gives a fixed one-minute
     * label. Example: 90 minutes ago divides to 1 hour, so the label is 1 followed by the suffix.
     */
    public static String formatPublishTime(long publishTime) {
        Date timestamp = new Date(publishTime);
        Date now = new Date(System.currentTimeMillis());
        String dateString = "";
        if ((now.getTime() - timestamp.getTime()) / 86400000 > 0) {
            // A new formatter is built on every call and uses the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            dateString = sdf.format(timestamp);
        } else if ((now.getTime() - timestamp.getTime()) / 3600000 > 0) {

            dateString = (now.getTime() - timestamp.getTime()) / 3600000 + "小时前";
        } else if ((now.getTime() - timestamp.getTime()) / 60000 > 0) {
            dateString = (now.getTime() - timestamp.getTime()) / 60000 + "分钟前";
        } else {
            dateString = "1分钟前";
        }
        return dateString;
    }


    /**
     * Compares pushTitle's current text with the comment_open string. On a match it shows the full
     * content with comment_off and icon level 2; otherwise it restores the 80-character preview
     * with level 1. The holder's text is the only state, and each rebind resets it to collapsed.
     * content needs at least 80 characters for the substring, and the calling listeners are only
     * attached when it has more.
     */
    void toggleComment(PushNewsHolder holder, String content, int position) {
        if (holder.pushTitle.getText().toString().equals(MyApplication.getInstance().getResources().getString(R.string.comment_open))) {
            holder.pushTitle.setText(MyApplication.getInstance().getResources().getString(R.string.comment_off));
            holder.pushIcon.setImageLevel(2);
            holder.content.setText(content);

        } else {
            holder.pushTitle.setText(MyApplication.getInstance().getResources().getString(R.string.comment_open));
            holder.pushIcon.setImageLevel(1);
            holder.content.setText(content.substring(0, 80) + "...");

        }
    }

}
