/*
 * Finishes hiding the comment panel once its hide animation ends: the list layout is set to GONE,
 * the comment icon is re-enabled, and the activity is notified through onCommentHidden.
 */
package com.telrotra.module.main.view.activity;

import android.view.animation.Animation;

class CommentHideAnimationListener
  implements Animation.AnimationListener
{
  final BaseCommentActivity activity;

  CommentHideAnimationListener(BaseCommentActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // Each view is null-checked on its own, so a missing view is skipped while onCommentHidden
    // still runs.
    if (this.activity.commentListLayout != null) {
      this.activity.commentListLayout.setVisibility(8);
    }
    if (this.activity.commentIcon != null) {
      this.activity.commentIcon.setEnabled(true);
    }
    this.activity.onCommentHidden();
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
