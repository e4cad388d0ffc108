/*
 * Refreshes the send-code button from the shared countdown in MyApplication each time a message
 * arrives. While that countdown is not yet 0, it asks for another message one second later.
 */
package com.telrotra.module.mine.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telrotra.common.application.MyApplication;

class RegisterCountdownHandler extends Handler {
	final RegisterActivity registerActivity;

	RegisterCountdownHandler(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		registerActivity.sendCodeButton.setText( MyApplication.getInstance().getMode() + "后重新获取");
		// At 0 the button gets its normal label back, and it is enabled only if a mobile number
		// has been typed.
		if (MyApplication.getInstance().getMode() == 0) {
			registerActivity.sendCodeButton.setText("获取验证码");
			if (!TextUtils.isEmpty(registerActivity.mobileEditText.getText().toString())) {
				registerActivity.sendCodeButton.setEnabled(true);
			} else {
				registerActivity.sendCodeButton.setEnabled(false);
			}
		} else {
			// Any nonzero value, negative included, schedules another check in 1000 ms through the
			// activity's handler.
			registerActivity.handler.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
