/*
 * When run, asks the owning RecommendFragment to play its current channel via
 * playCurrentChannel().
 */
package com.telrotra.module.live.view.recommend;

class RefreshRunnable
    implements Runnable
{

    final RecommendFragment owner;

    RefreshRunnable(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void run()
    {
        owner.playCurrentChannel();
    }
}
