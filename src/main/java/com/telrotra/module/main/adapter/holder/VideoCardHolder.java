/*
 * Holds the views of one video card row: the title, publisher, play count and time text, a head
 * icon, a Volley cover image, a FrameLayout container and a play button. It also holds the like,
 * media, more, look and detail areas. The constructor finds them once by id and exposes them as
 * public fields for an adapter to bind.
 */
package com.telrotra.module.main.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.example.touchtv.R;

public class VideoCardHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView title;
    public ImageView headIcon;
    public TextView publisher;
    public TextView playCount;
    public TextView time;
    public NetworkImageView image;

    /**
     * The cast in the constructor requires video_fl to be a FrameLayout. Because holders are
     * recycled, any child view added to this container at bind time stays in it until it is
     * removed.
     */
    public FrameLayout videoContainer;
    public View playButton;
    public View likeLayout;
    public ImageView likeIcon;
    public TextView likeCount;
    public View mediaLayout;
    public View moreLayout;
    public View lookLayout;
    public View detailLayout;

    public VideoCardHolder(View itemView) {
        super(itemView);
        // rootView is the same object as the inherited itemView.
        rootView = itemView;
        title = (TextView) itemView.findViewById(R.id.title);
        publisher = (TextView) itemView.findViewById(R.id.publisher);
        playCount = (TextView) itemView.findViewById(R.id.numberOfPlaying);
        image = (NetworkImageView) itemView.findViewById(R.id.img1);
        time = (TextView) itemView.findViewById(R.id.time);
        videoContainer = (FrameLayout) itemView.findViewById(R.id.video_fl);
        playButton = itemView.findViewById(R.id.startPlay);
        likeLayout = itemView.findViewById(R.id.like_ll);
        likeIcon = (ImageView) itemView.findViewById(R.id.like_btn);
        likeCount = (TextView) itemView.findViewById(R.id.likeNumber);
        mediaLayout = itemView.findViewById(R.id.media_ll);
        moreLayout = itemView.findViewById(R.id.more_ll);
        lookLayout = itemView.findViewById(R.id.ll_look);
        detailLayout = itemView.findViewById(R.id.detail_ll);
        // headIcon is looked up last. The findViewById calls do not depend on each other, so their
        // order does not matter.
        headIcon = (ImageView) itemView.findViewById(R.id.head);
    }

}
