/*
 * Once the player is prepared, hands it to the static LiveMediaController_v1. It then lays out the
 * watermark with the fixed arguments 674 and 378, independent of the actual video size.
 */
package com.telrotra.module.live.view.recommend;

import com.telrotra.common.controller.LiveMediaController_v1;
import com.pili.pldroid.player.PLMediaPlayer;

class PreparedListener
    implements PLMediaPlayer.OnPreparedListener
{

    final RecommendFragment owner;

    PreparedListener(RecommendFragment recommendfragment)
    {
        owner = recommendfragment;
    }

    @Override
    public void onPrepared(PLMediaPlayer plmediaplayer)
    {
        LiveMediaController_v1.setPLMediaPlayer(plmediaplayer);
        LiveMediaController_v1.layoutWaterMark(674, 378);
    }
}
