package com.telrotra.module.main.view.activity;

import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;

/**
 * Share callback that ignores every outcome: cancel, error, result and custom buttons all do
 * nothing here.
 */
class VideoActivityNoopListener
  implements ShareCallback
{
  final VideoActivity activity;

  VideoActivityNoopListener(VideoActivity paramVideoActivity)
  {
    this.activity = paramVideoActivity;
  }
  
  @Override
  public void onCancel(SharePlatform paramSharePlatform) {}
  
  @Override
  public void onCustomButtomClick(SharePlatform paramSharePlatform) {}
  
  @Override
  public void onError(SharePlatform paramSharePlatform, Throwable paramThrowable) {}
  
  @Override
  public void onResult(SharePlatform paramSharePlatform) {}
}
