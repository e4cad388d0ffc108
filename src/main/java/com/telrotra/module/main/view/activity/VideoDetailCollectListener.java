package com.telrotra.module.main.view.activity;

import android.view.View;

class VideoDetailCollectListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  VideoDetailCollectListener(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // This is the same toggle the share panel's collect button triggers.
    this.activity.toggleCollect();
  }
}
