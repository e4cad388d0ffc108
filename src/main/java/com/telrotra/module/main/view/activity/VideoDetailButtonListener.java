/*
 * Click handler that opens VideoDetailActivity's share flow by calling its share method.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class VideoDetailButtonListener
  implements View.OnClickListener
{
  final VideoDetailActivity activity;

  VideoDetailButtonListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.share();
  }
}
