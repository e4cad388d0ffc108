/*
 * Replay button handler created by the completion listener. It reaches the activity through that
 * listener, restarts playback when a media controller exists, and hides the play button either
 * way.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class ReplayClickListener
  implements View.OnClickListener
{
  final VideoDetailCompletionListener completionListener;

  ReplayClickListener(VideoDetailCompletionListener completionListener)
  {
    this.completionListener = completionListener;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.completionListener.activity.mediaController != null) {
      this.completionListener.activity.mediaController.replay();
    }
    this.completionListener.activity.playButton.setVisibility(8);
  }
}
