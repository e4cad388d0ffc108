/*
 * Opens SearchActivity from LiveHomeFragment with the extra "type" set to the string "1". It is
 * started on the host activity, so getActivity() must be non-null when the click arrives.
 */
package com.telrotra.module.live.view.recommend;

import android.content.Intent;
import android.view.View;

import com.telrotra.module.main.view.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    private final LiveHomeFragment owner;

    SearchClickListener(LiveHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), SearchActivity.class);
        intent.putExtra("type", "1");
        owner.getActivity().startActivity(intent);
    }
}
