/*
 * Opens the detail screen for a tapped entry of the fragment's grid list, passing that entry's
 * weMediaSid and a plateId of 1. It then uploads a click log tagged with the same id.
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

class MediaItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {

    final LocalSubscribeFragment fragment;

    MediaItemClickListener(LocalSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
        // 去详情列表界面
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), MediaNODetialActivity_v1.class);
        // The grid list is indexed straight by position with no header offset, so this listener
        // fits only an adapter whose rows line up one-to-one with gridList.
        intent.putExtra("weMediaSid", ((SubscribeLocalDBBean) fragment.gridList.get(position)).getWeMediaSid());
        intent.putExtra("plateId", 1);
        // Started for a result with UrlUtils.PAGE_LIMIT as the request code, so any result comes
        // back to the fragment's onActivityResult under that code.
        fragment.startActivityForResult(intent, UrlUtils.PAGE_LIMIT);
        LogUploader.upload(LogUploader.LogAction.mediaNumberClick, ((SubscribeLocalDBBean) fragment.gridList.get(position)).getWeMediaSid() + "", ApiConfig.getApiVersion(LogUploader.LogAction.mediaNumberClick));
    }
}
