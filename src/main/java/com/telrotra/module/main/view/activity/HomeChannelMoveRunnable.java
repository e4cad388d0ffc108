/*
 * Mirror of the move-back step. It takes the window location of otherChannelGrid's last visible
 * child as the target and animates the floating image from startLocation there, passing
 * userChannelGrid along. It then marks position as selected in userChannelAdapter.
 */
package com.telrotra.module.main.view.activity;

import android.widget.ImageView;

import com.telrotra.module.main.bean.ChannelItem;

class HomeChannelMoveRunnable implements Runnable {
  final HomeActivity activity;
  final ChannelItem channelItem;
  final ImageView moveImageView;
  final int position;
  final int[] startLocation;

  HomeChannelMoveRunnable(HomeActivity homeActivity, ImageView imageView, int[] startLocation, ChannelItem channelItem, int position) {
    this.activity = homeActivity;
    this.moveImageView = imageView;
    this.startLocation = startLocation;
    this.channelItem = channelItem;
    this.position = position;
  }

  @Override
  public void run() {
    try {
      int[] endLocation = new int[2];
      // If the last visible child is missing, the null dereference lands in the empty catch. The
      // whole move is then dropped, including setSelectedPosition.
      this.activity.otherChannelGrid.getChildAt(this.activity.otherChannelGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
      this.activity.animateChannelItem(this.moveImageView, this.startLocation, endLocation, this.channelItem, this.activity.userChannelGrid);
      this.activity.userChannelAdapter.setSelectedPosition(this.position);
    } catch (Exception e) {
    }
  }
}
