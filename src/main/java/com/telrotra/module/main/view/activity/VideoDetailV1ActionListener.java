/*
 * Share callback for VideoDetailActivity_v1. Custom buttons open the complaint screen or toggle
 * the collected state, and a completed share is logged and reported for the current video. Cancel
 * and error are ignored.
 */
package com.telrotra.module.main.view.activity;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;
import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.ShareHelper;
import com.telrotra.common.util.share.SharePlatform;

class VideoDetailV1ActionListener
  implements ShareCallback
{
  final VideoDetailActivity_v1 activity;

  VideoDetailV1ActionListener(VideoDetailActivity_v1 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCancel(SharePlatform platform) {}
  
  @Override
  public void onCustomButtomClick(SharePlatform platform)
  {
    if (SharePlatform.REPORT.equals(platform)) {
      // The complaint carries the video sid as a string, type "news", and the activity's plate and
      // channel ids.
      ComplaintActivity.start(this.activity, this.activity.videoBean.getSid() + "", "news", this.activity.plateId, this.activity.channelId);
    } else if (SharePlatform.COLLECT.equals(platform)) {
      this.activity.toggleCollect();
    } else if (SharePlatform.SUBSCRIBE.equals(platform)) {}
  }
  
  @Override
  public void onError(SharePlatform platform, Throwable throwable) {}
  
  @Override
  public void onResult(SharePlatform platform)
  {
    // The log entry joins the formatted plate id, formatted channel id, video sid and platform
    // code with "$"; for example, "P", "C", 42 and "W" give "P$C$42$W".
    LogUploader.upload(LogUploader.LogAction.share, this.activity.formatPlateId(this.activity.plateId) + "$" + this.activity.formatChannelId(this.activity.channelId) + "$" + this.activity.videoBean.getSid()+ "$" + LogUploader.sharePlatformCode(platform), ApiConfig.getApiVersion(LogUploader.LogAction.share));
    // After the log upload call, the share is also reported by video sid and platform.
    ShareHelper.reportShare(this.activity.videoBean.getSid()+ "", platform);
  }
}
