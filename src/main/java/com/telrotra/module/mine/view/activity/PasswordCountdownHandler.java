/*
 * Drives the password screen's send-code button label from MyApplication.getDisplayMode(),
 * re-posting message 0 after 1000 ms while that value is non-zero.
 */
package com.telrotra.module.mine.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telrotra.common.application.MyApplication;

class PasswordCountdownHandler extends Handler {
    final PasswordActivity activity;

    PasswordCountdownHandler(PasswordActivity activity) {
        this.activity = activity;
    }

    // Ticks once a second until the remaining count reaches zero
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // The label is written with the current value first, then replaced below once the value is
        // 0.
        activity.sendCodeButton.setText(MyApplication.getInstance().getDisplayMode() + "后重新获取");
        if (MyApplication.getInstance().getDisplayMode() == 0) {
            activity.sendCodeButton.setText("获取验证码");
            // At 0, the button's enabled state follows mobileEditText: an empty field disables it.
            if (TextUtils.isEmpty(activity.mobileEditText.getText().toString())) {
                activity.sendCodeButton.setEnabled(false);
            } else {
                activity.sendCodeButton.setEnabled(true);
            }
        } else {
            // The loop ends only once getDisplayMode() returns 0; this handler never changes that
            // value itself.
            activity.handler.sendEmptyMessageDelayed(0, 1000L);
        }
    }
}
