/*
 * Opens MediaNODetialActivity for a tapped row of the discover list. The adapter position is
 * shifted past the optional header to find the row in the fragment's mediaList, and the activity
 * is started for a result that the fragment handles.
 */
package com.telrotra.module.discover.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.module.main.view.activity.MediaNODetialActivity;

class DiscoverItemClickListener implements RecyclerAdapterWithHF.OnItemClickListener {

	final DiscoverListFragment fragment;

	DiscoverItemClickListener(DiscoverListFragment listFragment) {
		fragment = listFragment;
	}

	@Override
	public void onItemClick(RecyclerAdapterWithHF loadMoreWrapperAdapter, RecyclerView.ViewHolder viewHolder, int num) {

		// The adapter has at most one header. With the banner set, position 1 maps to mediaList
		// index 0 and position 0 (the banner itself) opens nothing.
		int headerViewCount = fragment.mediaAdapter.getHeaderView()==null?0:1;

		if( num - headerViewCount >= 0 ) {
			Intent intent = new Intent();
			intent.setClass( fragment.getActivity(), MediaNODetialActivity.class);
			// The sid goes through string concatenation and Long.parseLong, so the extra is always
			// stored as a long.
			intent.putExtra("weMediaSid", Long.parseLong("" + fragment.mediaList.get(num-headerViewCount).getWeMediaSid()));
			fragment.startActivityForResult( intent, UrlUtils.PAGE_LIMIT);
		}
	}
}
