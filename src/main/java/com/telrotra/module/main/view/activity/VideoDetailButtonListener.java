package com.telrotra.module.main.view.activity;

import android.view.View;

class VideoDetailButtonListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  VideoDetailButtonListener(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Clicking this button starts sharing through the activity.
    this.activity.share();
  }
}
