/*
 * Caches the avatar, name, description and subscribe-button views of one subscription row, looking
 * each one up once by id in the constructor.
 */
package com.telrotra.module.main.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.touchtv.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SubscribeHolder extends RecyclerView.ViewHolder {
    public RoundedImageView avatar;
    public TextView mediaName;
    public TextView description;
    public TextView subscribeButton;
    public TextView countView;

    public SubscribeHolder(View itemView) {
        super(itemView);
        // The img view in this layout must be a makeramen RoundedImageView, or the cast fails.
        avatar = (RoundedImageView) itemView.findViewById(R.id.img);
        mediaName = (TextView) itemView.findViewById(R.id.tv_weMediaName);
        description = (TextView) itemView.findViewById(R.id.tv_desc);
        subscribeButton = (TextView) itemView.findViewById(R.id.tv_dingyue);
    }
}
