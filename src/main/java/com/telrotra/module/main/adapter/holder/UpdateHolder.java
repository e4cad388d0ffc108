/*
 * Caches the avatar, update count, media name, title and time views of one update row, found once
 * by id so an adapter can rebind them without new lookups.
 */
package com.telrotra.module.main.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.touchtv.R;

public class UpdateHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    public TextView newsCount;
    public TextView mediaName;
    public TextView title;
    public TextView updateTime;

    public UpdateHolder(View itemView) {
        super(itemView);
        // findViewById searches only this item's view tree, so ids such as img that other row
        // layouts also use do not clash.
        avatar = (ImageView) itemView.findViewById(R.id.img);
        newsCount = (TextView) itemView.findViewById(R.id.tv_updateNewsCount);
        mediaName = (TextView) itemView.findViewById(R.id.tv_weMediaName);
        title = (TextView) itemView.findViewById(R.id.tv_title);
        updateTime = (TextView) itemView.findViewById(R.id.tv_updateTime);
    }
}
