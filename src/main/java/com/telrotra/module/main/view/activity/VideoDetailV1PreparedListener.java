/*
 * Once the player reports that it is prepared, the background image is hidden (GONE); nothing else
 * happens here.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoDetailV1PreparedListener
  implements PLMediaPlayer.OnPreparedListener
{
  final VideoDetailActivity_v1 activity;

  VideoDetailV1PreparedListener(VideoDetailActivity_v1 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPrepared(PLMediaPlayer player)
  {
    this.activity.backgroundImage.setVisibility(8);
  }
}
