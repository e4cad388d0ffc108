/*
 * Caches the views of one video row: three Volley NetworkImageView covers, which can fetch their
 * own image from a URL, and text views for title, tag, publisher, play count, publish time and
 * duration. All are found by id in the item view, which is also kept as rootView.
 */
package com.telrotra.module.discover.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    /**封面图一*/
    public NetworkImageView cover1;
    /**封面图二*/
    public NetworkImageView cover2;
    /**封面图三*/
    public NetworkImageView cover3;
    /**标题*/
    public TextView titleView;
    /**标签*/
    public TextView tagView;
    /**发布人*/
    public TextView publisherView;
    /**播放人数*/
    public TextView playingCountView;
    /**发布时间*/
    public TextView publishTimeView;
    /**视频时长*/
    public TextView timeView;
    /**
     * Keeps the whole item view so binding code can act on the row itself, not just its children.
     */
    public View rootView;
    public VideoViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        titleView = (TextView) itemView.findViewById(R.id.title);
        publisherView = (TextView) itemView.findViewById(R.id.publisher);
        playingCountView = (TextView) itemView.findViewById(R.id.numberOfPlaying);
        publishTimeView = (TextView) itemView.findViewById(R.id.publishTime);
        tagView = (TextView) itemView.findViewById(R.id.tag);
        cover1 = (NetworkImageView) itemView.findViewById(R.id.img1);
        cover2 = (NetworkImageView) itemView.findViewById(R.id.img2);
        cover3 = (NetworkImageView) itemView.findViewById(R.id.img3);
        timeView = (TextView) itemView.findViewById(R.id.time);
    }
}
