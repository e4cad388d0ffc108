/*
 * Share callback for LiveBigActivity whose result, error, cancel and custom button methods all
 * have empty bodies, so share outcomes have no effect on the screen.
 */
package com.telrotra.module.main.view.activity;

import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;

class LiveShareListener implements ShareCallback {
  final LiveBigActivity activity;

  LiveShareListener(LiveBigActivity liveBigActivity) {
    this.activity = liveBigActivity;
  }

  @Override
  public void onResult(SharePlatform shareMedia) {
  }

  @Override
  public void onError(SharePlatform shareMedia, Throwable throwable) {
  }

  @Override
  public void onCancel(SharePlatform shareMedia) {
  }

  @Override
  public void onCustomButtomClick(SharePlatform shareMedia) {
  }
}
