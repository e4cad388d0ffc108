/*
 * Turns push delivery on or off from the settings toggle through JPushInterface. It shows a toast
 * for the new state and saves that state with CacheUtil, so initData restores the toggle next
 * time. Switching on initializes and resumes JPush and registers tags; switching off stops push.
 */
package com.telrotra.module.mine.view.activity;

import cn.jpush.android.api.JPushInterface;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.CacheUtil;
import com.telrotra.common.util.ToastUtil2;
import com.telrotra.common.util.UrlUtils;
import com.zcw.togglebutton.ToggleButton;

import java.util.HashSet;
import java.util.Set;

class PushToggleListener implements ToggleButton.OnToggleChanged {
	final SettingActivity settingActivity;

	PushToggleListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onToggle(boolean on) {
		String string;
		if (on) {
			string = "已打开推送";
			/* 打开推送 */
			JPushInterface.setDebugMode(false);
			JPushInterface.init(MyApplication.getInstance());
			JPushInterface.resumePush(MyApplication.getInstance());

			// The tags are "v1" and the environment string from UrlUtils; because they go into a
			// set, equal values collapse into one.
			Set<String> set = new HashSet<String>();
			set.add("v1");
			set.add(UrlUtils.ENVIRONMENT);

			// The alias argument is null, and the result goes to PushAliasCallback.
			JPushInterface.setAliasAndTags(MyApplication.getInstance(), null, set, new PushAliasCallback(this));

		} else {
			string = "已关闭推送";
			/* 关闭推送 */
			JPushInterface.stopPush(MyApplication.getInstance());
		}
		ToastUtil2.show(settingActivity, string);
		CacheUtil.setPushEnabled(settingActivity.self, on);
	}
}
