package com.telrotra.module.main.view.activity;

import android.view.View;

class VideoDetailFooterListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  VideoDetailFooterListener(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // A footer click starts the player directly.
    this.activity.startPlayer();
  }
}
