/*
 * Updates SettingActivity's cache-size label on the main thread whenever CacheClearThread sends
 * message 1. It shows the activity's current countdown value followed by its unit.
 */
package com.telrotra.module.mine.view.activity;

import android.os.Handler;
import android.os.Message;

class CacheClearHandler extends Handler {
	final SettingActivity settingActivity;

	CacheClearHandler(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// A negative countdown marks the end: the label shows 0 with the unit, and the
				// cache row becomes clickable again.
				if (settingActivity.cacheCountdown < 0) {
					settingActivity.cacheSizeView.setText("0" + settingActivity.cacheUnit);
					settingActivity.memoryLayout.setEnabled(true);
				} else
					settingActivity.cacheSizeView.setText(settingActivity.cacheCountdown + settingActivity.cacheUnit);
				break;
			default:
				break;
		}
	}
}
