/*
 * Share callback for the live detail screen that acts only on custom buttons. REPORT opens
 * ComplaintActivity for the current video. COLLECT, SUBSCRIBE and the result, error and cancel
 * callbacks do nothing.
 */
package com.telrotra.module.main.view.activity;

import com.telrotra.common.util.share.ShareCallback;
import com.telrotra.common.util.share.SharePlatform;

class LiveDetailShareListener implements ShareCallback {
  final LiveDetailActivity activity;

  LiveDetailShareListener(LiveDetailActivity liveDetailActivity) {
    this.activity = liveDetailActivity;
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
    if (SharePlatform.REPORT.equals(shareMedia)) {
      // The sid is passed as text, together with the type news and -100 for both numeric
      // arguments.
      ComplaintActivity.start(this.activity, "" + this.activity.videoBean.getSid(), "news", -100, -100);
    } else if (SharePlatform.COLLECT.equals(shareMedia)) {
    } else {
      if (SharePlatform.SUBSCRIBE.equals(shareMedia)) {
      }
    }
  }
}
