/*
 * Implements the Pili player's playback-completion callback on behalf of a RecommendFragment,
 * which it keeps in owner.
 */
package com.telrotra.module.live.view.recommend;

import com.pili.pldroid.player.PLMediaPlayer;

class CompletionListener
    implements PLMediaPlayer.OnCompletionListener
{

    final RecommendFragment owner;

    CompletionListener(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void onCompletion(PLMediaPlayer plmediaplayer)
    {
    }
}
