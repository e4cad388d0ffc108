/*
 * Share callback whose four methods are all empty, so VideoActivity ignores cancel, custom-button,
 * error and result events from sharing.
 */
package com.telrotra.module.main.view.activity;

import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;

class VideoActivityNoopListener
  implements ShareCallback
{
  final VideoActivity activity;

  VideoActivityNoopListener(VideoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onCancel(SharePlatform platform) {}
  
  @Override
  public void onCustomButtomClick(SharePlatform platform) {}
  
  @Override
  public void onError(SharePlatform platform, Throwable throwable) {}
  
  @Override
  public void onResult(SharePlatform platform) {}
}
