/*
 * Deferred channel move step. It reads the window location of userChannelGrid's last visible child
 * as the animation target and animates the floating image from startLocation there, passing
 * otherChannelGrid along. It then marks position as selected in otherChannelAdapter.
 */
package com.telrotra.module.main.view.activity;

import android.widget.ImageView;

import com.telrotra.module.main.bean.ChannelItem;

class HomeChannelMoveBackRunnable implements Runnable {
  final HomeActivity activity;
  final ChannelItem channelItem;
  final ImageView moveImageView;
  final int position;
  final int[] startLocation;

  HomeChannelMoveBackRunnable(HomeActivity homeActivity, ImageView imageView, int[] startLocation, ChannelItem channelItem, int position) {
    this.activity = homeActivity;
    this.moveImageView = imageView;
    this.startLocation = startLocation;
    this.channelItem = channelItem;
    this.position = position;
  }

  @Override
  public void run() {
    try {
      // getLocationInWindow fills this with the x and y of the target cell in window coordinates.
      int[] endLocation = new int[2];
      // Any exception here, such as a missing last child, abandons the move, including
      // setSelectedPosition.
      this.activity.userChannelGrid.getChildAt(this.activity.userChannelGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
      this.activity.animateChannelItem(this.moveImageView, this.startLocation, endLocation, this.channelItem, this.activity.otherChannelGrid);
      this.activity.otherChannelAdapter.setSelectedPosition(this.position);
    } catch (Exception e) {
    }
  }
}
