/*
 * Reload click handler that restarts playback through the owning fragment's startPlayback and
 * changes no other state.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener{
	final RecommendFragment2 owner;
	ReloadClickListener2(RecommendFragment2 owner){this.owner=owner;}

	@Override
	public void onClick(View v) {
		owner.startPlayback();
	}
}
