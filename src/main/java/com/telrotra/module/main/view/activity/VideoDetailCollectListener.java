/*
 * Click handler that toggles the collected state of the current video in VideoDetailActivity.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class VideoDetailCollectListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  VideoDetailCollectListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.toggleCollect();
  }
}
