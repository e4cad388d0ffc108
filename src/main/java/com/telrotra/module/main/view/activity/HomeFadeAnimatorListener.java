package com.telrotra.module.main.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The plus button stays disabled from the start of a fade until it ends or is cancelled.
 */
class HomeFadeAnimatorListener extends AnimatorListenerAdapter {
  final HomeActivity activity;
  final boolean visible;
  final View targetView;

  HomeFadeAnimatorListener(HomeActivity homeActivity, boolean visible, View view) {
    this.activity = homeActivity;
    this.visible = visible;
    this.targetView = view;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    if (!this.visible) {
      // 8 is View.GONE: a fade-out removes the view from layout only after the animation finishes.
      this.targetView.setVisibility(8);
    }
    this.activity.plusButton.setEnabled(true);
  }

  @Override
  public void onAnimationCancel(Animator animator) {
    super.onAnimationCancel(animator);
    // Cancel also re-enables the plus button, so an interrupted fade does not leave it disabled.
    this.activity.plusButton.setEnabled(true);
  }

  @Override
  public void onAnimationStart(Animator animator) {
    super.onAnimationStart(animator);
    this.activity.plusButton.setEnabled(false);
  }
}
