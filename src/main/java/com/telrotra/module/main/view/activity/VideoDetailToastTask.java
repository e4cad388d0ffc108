/*
 * Shows a short toast for VideoDetailActivity and replaces any toast still on screen instead of
 * queuing behind it.
 */
package com.telrotra.module.main.view.activity;

import android.widget.Toast;

class VideoDetailToastTask
  implements Runnable
{
  final VideoDetailActivity activity;
  final String message;

  VideoDetailToastTask(VideoDetailActivity activity, String message)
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
