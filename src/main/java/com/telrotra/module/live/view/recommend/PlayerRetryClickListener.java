/*
 * Retry click for RecommendFragment2: it shows the loading view, hides the empty view, then asks
 * the presenter to reload the live lists.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

class PlayerRetryClickListener implements View.OnClickListener{
	final RecommendFragment2 owner;
	PlayerRetryClickListener(RecommendFragment2 owner){this.owner=owner;}

	@Override
	public void onClick(View v) {
		owner.loadingDialog.setVisibility(View.VISIBLE);
		owner.emptyView.setVisibility(View.GONE);
		owner.presenter.loadLiveLists();
	}
}
