/*
 * Holds the views of one media row, looked up once by resource id when the holder is created, so
 * each later bind reuses them. If the inflated layout lacks one of these ids, findViewById returns
 * null and that field stays null.
 */
package com.telrotra.module.main.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.touchtv.R;
import com.telrotra.third.autolayout.AutoLinearLayout;

public class MediaHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    public TextView mediaName;
    public TextView updateTime;
    public TextView playText;
    public TextView recommendHead;
    public TextView lookMore;
    public AutoLinearLayout itemLayout;

    public MediaHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.mediaAvatarUrl);
        mediaName = (TextView) itemView.findViewById(R.id.mediaName);
        updateTime = (TextView) itemView.findViewById(R.id.updateTime);
        playText = (TextView) itemView.findViewById(R.id.play);
        recommendHead = (TextView)  itemView.findViewById(R.id.tv_recommd_head);
        lookMore = (TextView) itemView.findViewById(R.id.tv_look_more);
        // The cast requires the view with id item to be an AutoLinearLayout; any other type makes
        // the constructor throw ClassCastException.
        itemLayout = (AutoLinearLayout) itemView.findViewById(R.id.item);
    }
}
