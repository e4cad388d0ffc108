package com.telrotra.module.main.adapter;

import android.view.View;

import com.telrotra.module.main.adapter.holder.VideoCardHolder;

/**
 * Set on playButton. Forwards the click as onDownload (inline playback) with the holder it was
 * built for.
 */
class PlayClickListener implements View.OnClickListener {

    PlayClickListener(NewsListAdapter newsListAdapter ,VideoCardHolder videoCardHolder) {
        adapter = newsListAdapter;
        holder = videoCardHolder;
    }

    final NewsListAdapter adapter;
    final VideoCardHolder holder;

    public void onClick(View view) {
        adapter.listener.onDownload(holder);
    }
}
