/*
 * Handles live detail messages on the handler's thread. A what of 1 stops both timers and shows
 * the end text in place of the video, 2 restarts the live stream, and any other value is ignored.
 */
package com.telrotra.module.main.view.activity;

import android.os.Handler;
import android.os.Message;

class LiveDetailHandler extends Handler {
  final LiveDetailActivity activity;

  LiveDetailHandler(LiveDetailActivity liveDetailActivity) {
    this.activity = liveDetailActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        this.activity.validTimer.cancel();
        this.activity.progEndTimer.cancel();
        // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the video drops out of the layout
        // and the end text takes its place.
        this.activity.videoView.setVisibility(8);
        this.activity.endTextLayout.setVisibility(0);
        return;
      case 2:
        this.activity.resetLive();
        return;
      default:
        return;
    }
  }
}
