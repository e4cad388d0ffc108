/*
 * Opens the media detail screen for a tapped recommendation in the grid of SubscribeListFragment,
 * expecting a result.
 */
package com.telrotra.module.main.view.channel;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.module.main.view.activity.MediaNODetialActivity;

/**
 * 网格视图点击
 */
class SubscribeItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {
    final SubscribeListFragment fragment;

    SubscribeItemClickListener(SubscribeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF wrapperAdapter, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MediaNODetialActivity.class);
        // position indexes gridList directly, with no header offset; the item's weMediaSid travels
        // as the weMediaSid extra.
        intent.putExtra("weMediaSid", fragment.gridList.get(position).getWeMediaSid());
        // Started through the fragment with request code UrlUtils.PAGE_LIMIT, so the fragment's
        // onActivityResult reloads after RESULT_OK.
        fragment.startActivityForResult(intent, UrlUtils.PAGE_LIMIT);
    }
}
