/*
 * Update button of the new-version dialog. It hands the file URL from the checked AppVersionBean
 * to the activity's ChannelPresenter, which was created with SettingActivity as its
 * UpdateCallback.
 */
package com.telrotra.module.mine.view.activity;

import android.content.DialogInterface;

import com.telrotra.common.bean.AppVersionBean;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	 final SettingActivity settingActivity;
	 final AppVersionBean appVersion;

	UpdateConfirmListener(SettingActivity settingActivity, AppVersionBean appVersion) {
		this.settingActivity = settingActivity;
		this.appVersion = appVersion;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		settingActivity.apkDownloader.loadChannel(appVersion.getFileUrl());
	}
}
