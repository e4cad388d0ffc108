/*
 * Animates the cache label after a clear. It lowers SettingActivity.cacheCountdown by one every 10
 * ms and posts message 1 to the activity's handler after each step.
 */
package com.telrotra.module.mine.view.activity;

import android.os.Message;

class CacheClearThread extends Thread {
	final SettingActivity settingActivity;

	CacheClearThread(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void run() {
		// The step that takes the count below zero still posts a message, so the handler sees the
		// negative value and finishes the animation.
		boolean flag = true;
		while (flag) {
			settingActivity.cacheCountdown--;
			if (settingActivity.cacheCountdown < 0) {
				flag = false;
			}
			try {
				sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message msg = new Message();
			msg.what = 1;
			settingActivity.handler.sendMessage(msg);
		}

	}
}
