package com.telrotra.module.main.view.activity;

import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;
import com.telrotra.module.main.bean.NewBean;

class VideoBigActionListener
  implements ShareCallback
{
  final VideoBigActivity activity;
  final NewBean bean;

  VideoBigActionListener(VideoBigActivity paramVideoBigActivity, NewBean paramNewBean)
  {
    this.activity = paramVideoBigActivity;
    this.bean = paramNewBean;
  }
  
  @Override
  public void onCancel(SharePlatform paramSharePlatform) {}
  
  @Override
  public void onCustomButtomClick(SharePlatform paramSharePlatform)
  {
    // Report sends the bean's sid as a string, with plate 1 and channel 3 fixed.
    if (SharePlatform.REPORT.equals(paramSharePlatform)) {
      ComplaintActivity.start(this.activity, this.bean.getSid()+ "", "news", 1, 3);
    } else if (SharePlatform.COLLECT.equals(paramSharePlatform)) {
      // Collect toggles the activity's mediaBean, not the bean this listener was built with.
      this.activity.toggleCollect(this.activity.mediaBean);
    } else if (SharePlatform.SUBSCRIBE.equals(paramSharePlatform)) {}
  }
  
  @Override
  public void onError(SharePlatform paramSharePlatform, Throwable paramThrowable) {}
  
  @Override
  public void onResult(SharePlatform paramSharePlatform) {}
}
