/*
 * Caches the views of one video list row: title, media icon and name, length, watch count, cover
 * image with its layout, a recommendation header and a divider. Binding the row then needs no
 * repeated findViewById calls.
 */
package com.telrotra.module.main.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;

public class VideoHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView title;
    public ImageView mediaIcon;
    public TextView mediaName;
    public TextView videoLength;
    public TextView watchCount;
    public NetworkImageView coverImage;
    public View coverLayout;
    public TextView recommendHead;
    public View divider;

    public VideoHolder(View itemView) {
        super(itemView);
        // rootView is the same object as the inherited itemView.
        rootView = itemView;
        title = (TextView) itemView.findViewById(R.id.tv_title);
        videoLength = (TextView) itemView.findViewById(R.id.tvVideoTimeLength);
        watchCount = (TextView) itemView.findViewById(R.id.tv_watchCount);
        mediaName = (TextView) itemView.findViewById(R.id.tvMediaName);
        // The media row layout uses the same id tv_recommd_head. The lookup is scoped to this
        // itemView, so the two never collide.
        recommendHead = (TextView)  itemView.findViewById(R.id.tv_recommd_head);
        mediaIcon = (ImageView) itemView.findViewById(R.id.iv_MediaName);
        coverImage = (NetworkImageView) itemView.findViewById(R.id.iv_image);
        coverLayout = itemView.findViewById(R.id.rl_image);
        divider = itemView.findViewById(R.id.view_line);
    }
}
