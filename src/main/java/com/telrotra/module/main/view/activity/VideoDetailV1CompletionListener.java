/*
 * On playback completion it shows the start button and gives it a replay handler bound to this
 * listener.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoDetailV1CompletionListener
  implements PLMediaPlayer.OnCompletionListener
{
  final VideoDetailActivity_v1 activity;

  VideoDetailV1CompletionListener(VideoDetailActivity_v1 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCompletion(PLMediaPlayer player)
  {
    this.activity.startPlayButton.setVisibility(0);
    // A new replay handler is attached on each completion and replaces the previous one.
    this.activity.startPlayButton.setOnClickListener(new VideoDetailV1ReplayListener(this));
  }
}
