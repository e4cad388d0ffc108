/*
 * Share callback for VideoDetailActivity that handles only custom buttons. Report opens the
 * complaint screen for the current news video with the activity's plate and channel ids, and
 * collect toggles the collected state. Subscribe, cancel, error and result do nothing.
 */
package com.telrotra.module.main.view.activity;

import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;

class VideoDetailActionListener
  implements ShareCallback
{
  final VideoDetailActivity activity;

  VideoDetailActionListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCancel(SharePlatform platform) {}
  
  @Override
  public void onCustomButtomClick(SharePlatform platform)
  {
    if (SharePlatform.REPORT.equals(platform)) {
      ComplaintActivity.start(this.activity, this.activity.newsVideo.getSid()+ "", "news", this.activity.plateId, this.activity.channelId);
    } else if (SharePlatform.COLLECT.equals(platform)) {
      this.activity.toggleCollect();
    } else if (SharePlatform.SUBSCRIBE.equals(platform)) {}
  }
  
  @Override
  public void onError(SharePlatform platform, Throwable throwable) {}
  
  @Override
  public void onResult(SharePlatform platform) {}
}
