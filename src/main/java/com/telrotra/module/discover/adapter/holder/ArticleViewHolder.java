/*
 * Holds the views of one article-style row, looked up once by id in the inflated item view so
 * binding code can set them directly. Each field comes from findViewById and a cast; an id absent
 * from the layout leaves its field null, and a view of another class at that id makes the cast
 * throw.
 */
package com.telrotra.module.discover.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.touchtv.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ArticleViewHolder extends RecyclerView.ViewHolder {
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
    
    public ArticleViewHolder(View itemView) {
        super(itemView);
        coverImage= (RoundedImageView) itemView.findViewById(R.id.img);
        titleView=(TextView) itemView.findViewById(R.id.title);
        mediaNameView=(TextView) itemView.findViewById(R.id.tvMediaName);
        readCountView=(TextView) itemView.findViewById(R.id.tvReadCount);
        createTimeView=(TextView) itemView.findViewById(R.id.tvCreateTime);
        topicView=(TextView) itemView.findViewById(R.id.tvZhuanTi);
    }
}
