/*
 * Caches the views of one channel row, each found by id in the item view and cast to its widget
 * class, with the item view itself kept as rootView. Besides the cover, title, station name and
 * participant count, it holds a tag area made of a layout, an icon and a label. An id absent from
 * the layout leaves its field null, and a view of a different class makes the cast throw.
 */
package com.telrotra.module.discover.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.touchtv.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChannelViewHolder extends RecyclerView.ViewHolder {
    /**封面大图*/
    public RoundedImageView coverImage;
    /**标签*/
    public RelativeLayout tagLayout;
    public ImageView tagImageView;
    public TextView tagTextView;
    /**标题*/
    public TextView titleView;
    /**电视台名称*/
    public TextView channelView;
    /**参与人数*/
    public TextView personCountView;
    public View rootView;
    public ChannelViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        coverImage = (RoundedImageView) itemView.findViewById(R.id.img);
        titleView = (TextView) itemView.findViewById(R.id.title);
        tagLayout = (RelativeLayout) itemView.findViewById(R.id.tag_rl);
        tagImageView = (ImageView) itemView.findViewById(R.id.tag_img);
        tagTextView = (TextView) itemView.findViewById(R.id.tag_text);
        channelView = (TextView) itemView.findViewById(R.id.channel);
        personCountView = (TextView) itemView.findViewById(R.id.numberOfPersion);
    }
}
