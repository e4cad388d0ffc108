/*
 * Click handler that starts playback on VideoDetailActivity_v1 and then uploads a clickVideo log
 * entry.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;

class VideoDetailV1ClickListener
  implements View.OnClickListener
{
  final VideoDetailActivity_v1 activity;

  VideoDetailV1ClickListener(VideoDetailActivity_v1 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.startPlayback();
    // The entry is the formatted plate id, formatted channel id and video sid joined by "$", as in
    // "P$C$42".
    LogUploader.upload(LogUploader.LogAction.clickVideo, this.activity.formatPlateId(this.activity.plateId) + "$" + this.activity.formatChannelId(this.activity.channelId) + "$" + this.activity.videoBean.getSid(), ApiConfig.getApiVersion(LogUploader.LogAction.recommendNews));
  }
}
