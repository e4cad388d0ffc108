/*
 * Click handler that toggles the collected state of the current video in VideoDetailActivity_v1.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class VideoDetailV1CollectListener
  implements View.OnClickListener
{
  final VideoDetailActivity_v1 activity;

  VideoDetailV1CollectListener(VideoDetailActivity_v1 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.toggleCollect();
  }
}
