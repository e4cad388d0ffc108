/*
 * Listens to the animation of a floating channel copy. While it runs, clickLocked is set on
 * HomeActivity. When it ends, the copy is removed from its parent, both grids' adapters are
 * updated according to which grid was clicked, and the lock is cleared.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.telrotra.module.main.view.ChannelDragGrid;

class HomeDragAnimationListener implements Animation.AnimationListener {
  final HomeActivity activity;
  final ViewGroup moveViewGroup;
  final View moveView;
  final GridView clickGridView;

  HomeDragAnimationListener(HomeActivity homeActivity, ViewGroup viewGroup, View view, GridView gridView) {
    this.activity = homeActivity;
    this.moveViewGroup = viewGroup;
    this.moveView = view;
    this.clickGridView = gridView;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    // clickLocked is shared activity state; it stays true until onAnimationEnd, and
    // onAnimationRepeat does not touch it.
    this.activity.clickLocked = true;
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // The floating copy is removed first. A ChannelDragGrid source refreshes the other adapter and
    // removes the moved-out item from the user adapter; any other grid does the reverse.
    this.moveViewGroup.removeView(this.moveView);
    if (this.clickGridView instanceof ChannelDragGrid) {
      // setShowLast(true) comes before notifyDataSetChanged, so the refresh already sees the flag.
      this.activity.otherChannelAdapter.setShowLast(true);
      this.activity.otherChannelAdapter.notifyDataSetChanged();
      this.activity.userChannelAdapter.removeSelected();
    } else {
      this.activity.userChannelAdapter.setShowLast(true);
      this.activity.userChannelAdapter.notifyDataSetChanged();
      this.activity.otherChannelAdapter.removeSelected();
    }
    // The lock is released only after both adapters have been updated.
    this.activity.clickLocked = false;
  }
}
