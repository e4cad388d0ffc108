/*
 * Click handler set on a video card's detailLayout that passes the click to the list's
 * ItemActionListener as onCollect, with the holder it was created for.
 */
package com.telrotra.module.main.adapter;

import android.view.View;

import com.telrotra.module.main.adapter.holder.VideoCardHolder;

class CollectClickListener implements View.OnClickListener  {
    CollectClickListener(NewsListAdapter newsListAdapter ,VideoCardHolder videoCardHolder) {
        adapter = newsListAdapter;
        holder = videoCardHolder;
    }

    final NewsListAdapter adapter;
    final VideoCardHolder holder;

    public void onClick(View view) {
        adapter.listener.onCollect(holder);
    }
}
