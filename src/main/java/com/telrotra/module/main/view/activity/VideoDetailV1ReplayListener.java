/*
 * Replay button handler created by the v1 completion listener. It calls togglePlayAndShow on the
 * media controller when one exists and hides the start button in every case.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class VideoDetailV1ReplayListener
  implements View.OnClickListener
{
  final VideoDetailV1CompletionListener completionListener;

  VideoDetailV1ReplayListener(VideoDetailV1CompletionListener completionListener)
  {
    this.completionListener = completionListener;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.completionListener.activity.mediaController != null) {
      this.completionListener.activity.mediaController.togglePlayAndShow();
    }
    this.completionListener.activity.startPlayButton.setVisibility(8);
  }
}
