/*
 * Click handler that asks the owning RecommendFragment to play its current channel through
 * playCurrentChannel().
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

class RefreshClickListener
    implements android.view.View.OnClickListener
{

    final RecommendFragment owner;

    RefreshClickListener(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.playCurrentChannel();
    }
}
