/*
 * Reveals remind orders five at a time: each click copies the next slice of allRemindOrders into
 * remindOrders and advances remindPage.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

class LoadMoreClickListener2 implements View.OnClickListener{
final RecommendFragment2 owner;
	LoadMoreClickListener2(RecommendFragment2 owner){this.owner=owner;}

	@Override
	public void onClick(View v) {
		int maxSize = 5;
		int startIndex = owner.remindPage * maxSize;
		int endIndex = startIndex + maxSize;
		// Example: with 12 orders and remindPage 2, startIndex is 10 and endIndex 15 is clamped to
		// 12, so rows 10 and 11 are added and the button is hidden.
		if (endIndex >= owner.allRemindOrders.size()) {
			endIndex = owner.allRemindOrders.size();
			owner.loadMoreView.setVisibility(View.GONE);
		}
		for (int i = startIndex; i < endIndex; i++) {
			owner.remindOrders.add(owner.allRemindOrders.get(i));
		}
		owner.remindAdapter.notifyDataSetChanged();
		owner.remindPage++;
	}
}
