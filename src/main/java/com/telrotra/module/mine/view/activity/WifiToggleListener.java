/*
 * Reacts to the WiFi autoplay toggle by showing a toast for the new state and saving it with
 * CacheUtil. SettingActivity.initData reads the saved value back to set the toggle on the next
 * visit.
 */
package com.telrotra.module.mine.view.activity;

import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ToastUtil2;
import com.zcw.togglebutton.ToggleButton;

class WifiToggleListener implements ToggleButton.OnToggleChanged {
	final SettingActivity settingActivity;

	WifiToggleListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onToggle(boolean on) {
		String string;
		if (on) {
			string = "已切换WiFi下自动播放";
		} else {
			string = "已切换WiFi下不自动播放";
		}
		ToastUtil2.show(settingActivity, string);
		CacheUtil.setWifiAutoPlay(settingActivity.self, on);
	}
}
