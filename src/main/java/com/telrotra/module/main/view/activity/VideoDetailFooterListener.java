/*
 * Click handler that starts the video player on VideoDetailActivity through startPlayer; it passes
 * no state of its own.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class VideoDetailFooterListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  VideoDetailFooterListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.startPlayer();
  }
}
