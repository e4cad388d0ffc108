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

  VideoDetailV1ActionListener(VideoDetailActivity_v1 paramVideoDetailActivity_v1)
  {
    this.activity = paramVideoDetailActivity_v1;
  }
  
  @Override
  public void onCancel(SharePlatform paramSharePlatform) {}
  
  @Override
  public void onCustomButtomClick(SharePlatform paramSharePlatform)
  {
    if (SharePlatform.REPORT.equals(paramSharePlatform)) {
      // Report sends the video sid as a string with the activity's current plateId and channelId.
      ComplaintActivity.start(this.activity, this.activity.videoBean.getSid() + "", "news", this.activity.plateId, this.activity.channelId);
    } else if (SharePlatform.COLLECT.equals(paramSharePlatform)) {
      this.activity.toggleCollect();
    } else if (SharePlatform.SUBSCRIBE.equals(paramSharePlatform)) {}
  }
  
  @Override
  public void onError(SharePlatform paramSharePlatform, Throwable paramThrowable) {}
  
  @Override
  public void onResult(SharePlatform paramSharePlatform)
  {
    // The log payload joins formatted plate, formatted channel, sid and platform code with '$',
    // for example plate$channel$sid$code.
    LogUploader.upload(LogUploader.LogAction.share, this.activity.formatPlateId(this.activity.plateId) + "$" + this.activity.formatChannelId(this.activity.channelId) + "$" + this.activity.videoBean.getSid()+ "$" + LogUploader.sharePlatformCode(paramSharePlatform), ApiConfig.getApiVersion(LogUploader.LogAction.share));
    // The share is also reported by sid, separately from the log upload above.
    ShareHelper.reportShare(this.activity.videoBean.getSid()+ "", paramSharePlatform);
  }
}
