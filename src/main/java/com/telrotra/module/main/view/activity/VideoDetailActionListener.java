package com.telrotra.module.main.view.activity;

import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;

class VideoDetailActionListener
  implements ShareCallback
{
  final VideoDetailActivity activity;

  VideoDetailActionListener(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }
  
  @Override
  public void onCancel(SharePlatform paramSharePlatform) {}
  
  @Override
  public void onCustomButtomClick(SharePlatform paramSharePlatform)
  {
    if (SharePlatform.REPORT.equals(paramSharePlatform)) {
      // Report sends the video sid as a string with the activity's current plateId and channelId.
      ComplaintActivity.start(this.activity, this.activity.newsVideo.getSid()+ "", "news", this.activity.plateId, this.activity.channelId);
    } else if (SharePlatform.COLLECT.equals(paramSharePlatform)) {
      // This is the same toggle the collect button triggers.
      this.activity.toggleCollect();
    } else if (SharePlatform.SUBSCRIBE.equals(paramSharePlatform)) {}
  }
  
  @Override
  public void onError(SharePlatform paramSharePlatform, Throwable paramThrowable) {}
  
  @Override
  public void onResult(SharePlatform paramSharePlatform) {}
}
