/*
 * Binds the views of one pushed-news row to public fields once, at creation, for an adapter to
 * fill in. The row has a content block and a push block. Each block is exposed both as a whole
 * layout and through the header, title, icon and link views inside it.
 */
package com.telrotra.module.main.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.touchtv.R;

public class PushNewsHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public View contentLayout;
    public View pushLayout;
    public ImageView headIcon;
    public TextView nickName;
    public TextView updateTime;
    public TextView report;
    public TextView content;
    public TextView pushTitle;
    public ImageView pushIcon;
    public TextView lookMore;
    public TextView headTitle;

    public PushNewsHolder(View itemView) {
        super(itemView);
        // rootView is the same object as the inherited itemView.
        rootView = itemView;
        headIcon = (ImageView) itemView.findViewById(R.id.icon_head);
        nickName = (TextView) itemView.findViewById(R.id.tv_nickName);
        updateTime = (TextView) itemView.findViewById(R.id.tv_updateTime);
        report = (TextView) itemView.findViewById(R.id.tv_report);
        content = (TextView) itemView.findViewById(R.id.tv_content);
        pushTitle = (TextView) itemView.findViewById(R.id.tv_push_title);
        pushIcon = (ImageView) itemView.findViewById(R.id.iv_push_icon);
        lookMore = (TextView) itemView.findViewById(R.id.tv_look_more);
        pushLayout = itemView.findViewById(R.id.ll_push);
        contentLayout = itemView.findViewById(R.id.ll_content);
        headTitle = (TextView) itemView.findViewById(R.id.tv_head_title);
    }

}
