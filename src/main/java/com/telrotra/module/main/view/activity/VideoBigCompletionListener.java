/*
 * When playback completes, the big video screen closes itself through finishWithResult; nothing
 * else happens on completion.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoBigCompletionListener
  implements PLMediaPlayer.OnCompletionListener
{
  final VideoBigActivity activity;

  VideoBigCompletionListener(VideoBigActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCompletion(PLMediaPlayer player)
  {
    this.activity.finishWithResult();
  }
}
