/*
 * On click, starts LiveListActivity from the owning RecommendFragment's activity with a plain
 * intent. A null getActivity(), as when the fragment is detached, throws NullPointerException.
 */
package com.telrotra.module.live.view.recommend;

import android.content.Intent;
import android.view.View;

import com.telrotra.module.live.view.activity.LiveListActivity;

class OpenListClickListener
    implements android.view.View.OnClickListener
{

    final RecommendFragment owner;

    OpenListClickListener(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent listIntent = new Intent(owner.getActivity(), LiveListActivity.class);
        owner.getActivity().startActivity(listIntent);
    }
}
