package com.telrotra.module.main.adapter;

import android.view.View;

import com.telrotra.module.main.adapter.holder.VideoCardHolder;

/**
 * Set on likeLayout. Forwards the click as onPlay (the like) with the holder it was built for.
 */
class DownloadClickListener implements View.OnClickListener  {
    DownloadClickListener(NewsListAdapter newsListAdapter,VideoCardHolder videoCardHolder) {
        adapter = newsListAdapter;
        holder = videoCardHolder;
    }

    final NewsListAdapter adapter;
    final VideoCardHolder holder;

    public void onClick(View view) {
        adapter.listener.onPlay(holder);

    }
}
