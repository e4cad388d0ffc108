/*
 * A Runnable that holds a HomeActivity but whose run does nothing.
 */
package com.telrotra.module.main.view.activity;

class HomeEmptyRunnable implements Runnable {
  final HomeActivity activity;

  HomeEmptyRunnable(HomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public void run() {
  }
}
