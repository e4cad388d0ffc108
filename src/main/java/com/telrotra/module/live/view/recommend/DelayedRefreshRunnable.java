/*
 * When run, asks the owning RecommendFragment to play its current channel through
 * playCurrentChannel().
 */
package com.telrotra.module.live.view.recommend;

class DelayedRefreshRunnable
    implements Runnable
{

    final RecommendFragment owner;

    DelayedRefreshRunnable(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void run()
    {
        owner.playCurrentChannel();
    }
}
