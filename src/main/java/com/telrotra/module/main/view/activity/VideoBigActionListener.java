/*
 * Share callback for VideoBigActivity that acts only on custom buttons. Report opens the complaint
 * screen for the bean passed in, collect toggles the activity's media bean, and subscribe or any
 * other platform does nothing.
 */
package com.telrotra.module.main.view.activity;

import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;
import com.telrotra.module.main.bean.NewBean;

class VideoBigActionListener
  implements ShareCallback
{
  final VideoBigActivity activity;
  final NewBean bean;

  VideoBigActionListener(VideoBigActivity activity, NewBean bean)
  {
    this.activity = activity;
    this.bean = bean;
  }
  
  @Override
  public void onCancel(SharePlatform platform) {}
  
  @Override
  public void onCustomButtomClick(SharePlatform platform)
  {
    if (SharePlatform.REPORT.equals(platform)) {
      // The sid is passed as a string with type "news" and the fixed values 1 and 3 where the
      // detail screens pass their plate and channel ids.
      ComplaintActivity.start(this.activity, this.bean.getSid()+ "", "news", 1, 3);
    } else if (SharePlatform.COLLECT.equals(platform)) {
      this.activity.toggleCollect(this.activity.mediaBean);
    } else if (SharePlatform.SUBSCRIBE.equals(platform)) {}
  }
  
  @Override
  public void onError(SharePlatform platform, Throwable throwable) {}
  
  @Override
  public void onResult(SharePlatform platform) {}
}
