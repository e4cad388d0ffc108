/*
 * Caches the views of one daily-list row, found by id in the given item view for TodayAdapter to
 * fill on each bind. It looks up the same ids as ArticleViewHolder. When built around the header
 * view, ids absent from that view leave the fields null, and topicView is looked up but
 * TodayAdapter does not set it.
 */
package com.telrotra.module.discover.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.touchtv.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TodayViewHolder extends RecyclerView.ViewHolder {
    /**封面大图*/
    public RoundedImageView coverImage;
    /**标题*/
    public TextView titleView;
    /**微媒体名称*/
    public TextView mediaNameView;
    /**播放数*/
    public TextView readCountView;
    /**发布时间*/
    public TextView createTimeView;
    /**专题总数*/
    public TextView topicView;
    
    public TodayViewHolder(View itemView) {
        super(itemView);
        coverImage= (RoundedImageView) itemView.findViewById(R.id.img);
        titleView=(TextView) itemView.findViewById(R.id.title);
        mediaNameView=(TextView) itemView.findViewById(R.id.tvMediaName);
        readCountView=(TextView) itemView.findViewById(R.id.tvReadCount);
        createTimeView=(TextView) itemView.findViewById(R.id.tvCreateTime);
        topicView=(TextView) itemView.findViewById(R.id.tvZhuanTi);
    }
}
