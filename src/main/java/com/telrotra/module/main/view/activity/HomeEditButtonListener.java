/*
 * Swaps the edit button label when the channel edit state changes: channel_btn_ok while editing
 * and channel_order_del otherwise, both read from HomeActivity string resources.
 */
package com.telrotra.module.main.view.activity;

import com.example.touchtv.R;
import com.telrotra.module.main.adapter.ChannelCallback;

class HomeEditButtonListener implements ChannelCallback.ChannelEditCallback {
  final HomeActivity activity;

  HomeEditButtonListener(HomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public void onEditStateChanged(boolean editing) {
    this.activity.editChannelText.setText(editing ? this.activity.getString(R.string.channel_btn_ok) : this.activity.getString(R.string.channel_order_del));
  }
}
