/*
 * List scroll listener for RecommendFragment2: any change of scroll state hides the fragment's
 * controller when one exists, and scroll positions themselves are ignored.
 */
package com.telrotra.module.live.view.recommend;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
final RecommendFragment2 owner;
	ScrollListener(RecommendFragment2 owner){this.owner=owner;}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(owner.controller!=null)
		owner.controller.hide();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
