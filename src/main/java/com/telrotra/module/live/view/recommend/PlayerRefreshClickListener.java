/*
 * Click handler that restarts playback by calling the owning RecommendFragment2's startPlayback.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

class PlayerRefreshClickListener implements View.OnClickListener{
final RecommendFragment2 owner;
	PlayerRefreshClickListener(RecommendFragment2 owner){this.owner=owner;}

	@Override
	public void onClick(View v) {
		owner.startPlayback();
	}
}
