package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoBigCompletionListener
  implements PLMediaPlayer.OnCompletionListener
{
  final VideoBigActivity activity;

  VideoBigCompletionListener(VideoBigActivity paramVideoBigActivity)
  {
    this.activity = paramVideoBigActivity;
  }
  
  @Override
  public void onCompletion(PLMediaPlayer paramPLMediaPlayer)
  {
    // Reaching the end of playback hands control to finishWithResult on the activity.
    this.activity.finishWithResult();
  }
}
