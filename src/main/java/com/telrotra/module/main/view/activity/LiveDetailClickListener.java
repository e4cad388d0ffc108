/*
 * Retry click for the live detail error layout: it hides that layout and restarts the live stream
 * through resetLive.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.base.activity.MyBaseActivity;
import com.telrotra.common.util.NetworkUtil;

class LiveDetailClickListener implements View.OnClickListener {
  final LiveDetailActivity activity;

  LiveDetailClickListener(LiveDetailActivity liveDetailActivity) {
    this.activity = liveDetailActivity;
  }

  @Override
  public void onClick(View view) {
    // Nothing happens when isFastDoubleClick reports a rapid repeat or getNetworkType returns 0.
    // In either case the error layout stays shown.
    if (!MyBaseActivity.isFastDoubleClick() && NetworkUtil.getNetworkType(MyApplication.getInstance()) != 0) {
      this.activity.errorLayout.setVisibility(8);
      this.activity.resetLive();
    }
  }
}
