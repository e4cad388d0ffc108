/*
 * Cancel action of a required-update dialog. It closes SettingActivity and broadcasts
 * ACTION_FINISH_HOMEACTIVITY, so declining the update leaves the settings screen.
 */
package com.telrotra.module.mine.view.activity;

import android.content.DialogInterface;
import android.content.Intent;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	 final SettingActivity settingActivity;

	UpdateCancelListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		settingActivity.finish();
		//发送广播
		Intent intent = new Intent();
		intent.setAction("ACTION_FINISH_HOMEACTIVITY");
		settingActivity.sendBroadcast(intent);
	}
}
