/*
 * Dialog button listener that finishes HomeActivity whatever button index arrives as which.
 */
package com.telrotra.module.main.view.activity;

import android.content.DialogInterface;

class HomeExitDialogListener implements DialogInterface.OnClickListener {
  final HomeActivity activity;

  HomeExitDialogListener(HomeActivity homeActivity) {
    this.activity = homeActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.finish();
  }
}
