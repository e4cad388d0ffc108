/*
 * Dialog button listener for an update prompt. Any click hands the file URL of the held
 * AppVersionBean to the activity's versionPresenter through loadChannel, and the which argument is
 * not checked.
 */
package com.telrotra.module.main.view.activity;

import android.content.DialogInterface;

import com.telrotra.common.bean.AppVersionBean;

class HomeUpdateDialogListener implements DialogInterface.OnClickListener {
  final HomeActivity activity;
  final AppVersionBean versionBean;

  HomeUpdateDialogListener(HomeActivity homeActivity, AppVersionBean appVersionBean) {
    this.activity = homeActivity;
    this.versionBean = appVersionBean;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.versionPresenter.loadChannel(this.versionBean.getFileUrl());
  }
}
