/*
 * Sizes the comment panel when run as a Runnable. Outside full-screen mode it gives the base
 * layout a top margin and the list a bottom margin, both scaled from getState(). In every mode it
 * then hides the write-comment layout if that layout exists.
 */
package com.telrotra.module.main.view.activity;

import android.widget.FrameLayout;

import com.telrotra.common.application.MyApplication;

class CommentLayoutRunnable
  implements Runnable
{
  final BaseCommentActivity activity;

  CommentLayoutRunnable(BaseCommentActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    if (!this.activity.fullScreen)
    {
      // Margins scale from a 750-unit design width
      FrameLayout.LayoutParams baseLayoutParams = new FrameLayout.LayoutParams(-1, -1);
      // Multiplying before dividing keeps integer precision; for example, a getState() of 1080
      // gives 1080*420/750 = 604 after truncation.
      baseLayoutParams.setMargins(0, ((MyApplication)this.activity.getApplicationContext()).getState() * 420 / 750, 0, 0);
      this.activity.commentBaseLayout.setLayoutParams(baseLayoutParams);
      FrameLayout.LayoutParams listLayoutParams = new FrameLayout.LayoutParams(-1, -1);
      // The bottom margin uses the same scaling: 1080*88/750 = 126 after truncation.
      listLayoutParams.setMargins(0, 0, 0, ((MyApplication)this.activity.getApplicationContext()).getState() * 88 / 750);
      this.activity.commentListLayout.setLayoutParams(listLayoutParams);
    }
    if (this.activity.writeCommentLayout != null) {
      this.activity.writeCommentLayout.setVisibility(8);
    }
  }
}
