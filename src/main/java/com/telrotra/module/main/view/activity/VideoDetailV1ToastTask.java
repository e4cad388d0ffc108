/*
 * Shows a short toast for VideoDetailActivity_v1 and replaces any toast still on screen instead of
 * queuing behind it.
 */
package com.telrotra.module.main.view.activity;

import android.widget.Toast;

class VideoDetailV1ToastTask
  implements Runnable
{
  final VideoDetailActivity_v1 activity;
  final String message;

  VideoDetailV1ToastTask(VideoDetailActivity_v1 activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }
  
  @Override
  public void run()
  {
    if (this.activity.toast != null) {
      this.activity.toast.cancel();
    }
    // The toast is stored in the activity so the next call can cancel it; duration 0 is
    // Toast.LENGTH_SHORT.
    this.activity.toast = Toast.makeText(this.activity, this.message, 0);
    this.activity.toast.show();
  }
}
