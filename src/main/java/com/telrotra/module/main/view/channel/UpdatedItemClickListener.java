/*
 * Handles taps on the updated-subscriptions list, whose adapter puts a header at position 0. A tap
 * on a real row clears that entry's unread update count, redraws the row, opens the detail screen
 * with its weMediaSid and a plateId of 1, and logs the click. Taps on the header do nothing.
 */
package com.telrotra.module.main.view.channel;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.common.bean.SubscribeLocalDBBean;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.module.main.view.activity.MediaNODetialActivity_v1;

class UpdatedItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {

    final LocalSubscribeFragment fragment;

    UpdatedItemClickListener(LocalSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        // position 0 is the header row, so list items are offset by one
        if (0 != position) {
            ((SubscribeLocalDBBean) fragment.localList.get(position - 1)).setUpdateNewsCount(0L);
            // The redraw uses the adapter position, header included, while the data list uses
            // position - 1. For example, tapping position 3 clears localList index 2 and refreshes
            // adapter row 3.
            fragment.wrapperAdapter.notifyItemChanged(position);
            Intent intent = new Intent();
            intent.setClass(fragment.getActivity(), MediaNODetialActivity_v1.class);
            intent.putExtra("plateId", 1);
            intent.putExtra("weMediaSid", ((SubscribeLocalDBBean) fragment.localList.get(position - 1)).getWeMediaSid());
            // Launched with UrlUtils.PAGE_LIMIT as the request code, the same code the grid
            // listener uses, so results from both come back to the fragment under that one code.
            fragment.startActivityForResult(intent, UrlUtils.PAGE_LIMIT);
            // The log uses the same position - 1 index, so it records the sid of the entry that
            // was just opened.
            LogUploader.upload(LogUploader.LogAction.mediaNumberClick, ((SubscribeLocalDBBean)fragment.localList.get(position -1)).getWeMediaSid() + "", ApiConfig.getApiVersion(LogUploader.LogAction.mediaNumberClick));
        }
    }
}
