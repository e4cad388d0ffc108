/*
 * Opens MediaNODetialActivity_v1 for a tapped subscription row, passing the row's sid and a fixed
 * plateId of 5. It starts the activity with PAGE_LIMIT as the request code, which
 * SubscribeListFragment.onActivityResult matches, and uploads a mediaNumberClick log carrying the
 * same sid as text.
 */
package com.telrotra.module.discover.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.module.main.view.activity.MediaNODetialActivity_v1;

class SubscribeItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {

	final SubscribeListFragment fragment;

	SubscribeItemClickListener(SubscribeListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void onItemClick(RecyclerAdapterWithHF loadMoreWrapperAdapter, RecyclerView.ViewHolder viewHolder, int num) {
		// With no header set, no tap does anything. Inside this check the header count always
		// evaluates to 1, so position 1 opens subscribeList index 0.
		if(fragment.subscribeAdapter.getHeaderView() != null){

			int headerViewCount = fragment.subscribeAdapter.getHeaderView()==null?0:1;

			if( num - headerViewCount >= 0 ) {
				Intent intent = new Intent();
				intent.setClass(fragment.getActivity(), MediaNODetialActivity_v1.class);
				intent.putExtra("weMediaSid", fragment.subscribeList.get(num - headerViewCount).getWeMediaSid());
				intent.putExtra("plateId", 5);
				fragment.startActivityForResult(intent, UrlUtils.PAGE_LIMIT);
				// The list is indexed a second time with the same value to build the logged sid
				// string.
				LogUploader.upload( LogUploader.LogAction.mediaNumberClick, "" + fragment.subscribeList.get( num - headerViewCount ).getWeMediaSid(), ApiConfig.getApiVersion(LogUploader.LogAction.mediaNumberClick));

			}
		}
	}
}
