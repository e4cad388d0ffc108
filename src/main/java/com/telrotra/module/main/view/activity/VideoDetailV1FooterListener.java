/*
 * Click handler that opens VideoDetailActivity_v1's share flow by calling its share method.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class VideoDetailV1FooterListener
  implements View.OnClickListener
{
  final VideoDetailActivity_v1 activity;

  VideoDetailV1FooterListener(VideoDetailActivity_v1 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.share();
  }
}
