/*
 * Click handler that opens LiveListActivity from RecommendFragment2's host activity without any
 * extras.
 */
package com.telrotra.module.live.view.recommend;

import android.content.Intent;
import android.view.View;

import com.telrotra.module.live.view.activity.LiveListActivity;

class LiveListClickListener implements View.OnClickListener{
final RecommendFragment2 owner;
	LiveListClickListener(RecommendFragment2 owner){this.owner=owner;}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.getActivity(), LiveListActivity.class);
		// The intent is started on the host activity, so getActivity() must be non-null when the
		// click arrives.
		owner.getActivity().startActivity(intent);
	}
}
