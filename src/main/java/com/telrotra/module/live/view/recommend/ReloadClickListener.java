/*
 * Click handler that delegates to the owning RecommendFragment's playCurrentChannel() to play the
 * current channel.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

class ReloadClickListener
    implements android.view.View.OnClickListener
{

    final RecommendFragment owner;

    ReloadClickListener(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void onClick(View v)
    {
        owner.playCurrentChannel();
    }
}
