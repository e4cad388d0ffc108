/*
 * Caches the five views of a subscription row, looked up by id in the given view. SubscribeAdapter
 * also builds one around its header view, where ids that view lacks leave the matching fields
 * null; a view of another class at one of these ids makes the cast throw.
 */
package com.telrotra.module.discover.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.touchtv.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SubscribeViewHolder extends RecyclerView.ViewHolder {
    /**头像*/
    public RoundedImageView coverImage;
    /**微媒体名称*/
    public TextView weMediaNameView;
    /**描述*/
    public TextView descView;
    /**订阅数量*/
    public TextView subscribeCountView;
    /**订阅按钮*/
    public TextView subscribeButton;
    
    public SubscribeViewHolder(View itemView) {
        super(itemView);
        coverImage= (RoundedImageView) itemView.findViewById(R.id.img);
        weMediaNameView=(TextView) itemView.findViewById(R.id.tv_weMediaName);
        descView=(TextView) itemView.findViewById(R.id.tv_desc);
        subscribeCountView=(TextView) itemView.findViewById(R.id.tv_subscribecnt);
        subscribeButton=(TextView) itemView.findViewById(R.id.tv_dingyue);

    }
}
