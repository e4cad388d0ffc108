/*
 * Shows message as a short toast on LiveBigActivity, first cancelling any toast it still holds so
 * messages replace each other rather than queuing.
 */
package com.telrotra.module.main.view.activity;

import android.widget.Toast;

class LiveToastRunnable implements Runnable {
  final LiveBigActivity activity;
  final String message;

  LiveToastRunnable(LiveBigActivity liveBigActivity, String message) {
    this.activity = liveBigActivity;
    this.message = message;
  }

  @Override
  public void run() {
    if (this.activity.toast != null) {
      this.activity.toast.cancel();
    }
    // Duration 0 is Toast.LENGTH_SHORT. The new toast is stored so that the next run can cancel
    // it.
    this.activity.toast = Toast.makeText(this.activity, this.message, 0);
    this.activity.toast.show();
  }
}
