package com.telrotra.module.main.view.activity;

import android.view.animation.Animation;

class CommentShowAnimationListener
  implements Animation.AnimationListener
{
  final BaseCommentActivity activity;

  CommentShowAnimationListener(BaseCommentActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onAnimationEnd(Animation animation)
  {
    // The list is shown only after the animation ends. onCommentShown runs even if the layout
    // is null.
    if (this.activity.commentListLayout != null) {
      this.activity.commentListLayout.setVisibility(0);
    }
    this.activity.onCommentShown();
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}
