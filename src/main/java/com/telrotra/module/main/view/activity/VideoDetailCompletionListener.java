/*
 * On playback completion it shows the play button and gives it a replay handler bound to this
 * listener.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoDetailCompletionListener
  implements PLMediaPlayer.OnCompletionListener
{
  final VideoDetailActivity activity;

  VideoDetailCompletionListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCompletion(PLMediaPlayer player)
  {
    this.activity.playButton.setVisibility(0);
    // A new replay handler is attached on each completion and replaces the previous one.
    this.activity.playButton.setOnClickListener(new ReplayClickListener(this));
  }
}
