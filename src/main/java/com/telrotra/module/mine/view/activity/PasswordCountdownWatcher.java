/*
 * Text watcher for the password screen. It enables the reset button only when the mobile, password
 * and code fields are all non-empty. When the display mode is 0, it also enables the send-code
 * button only when the mobile field is non-empty.
 */
package com.telrotra.module.mine.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.telrotra.common.application.MyApplication;

class PasswordCountdownWatcher implements TextWatcher {
    final PasswordActivity activity;

    PasswordCountdownWatcher(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads all three fields rather than s, so the same watcher works on any of them.
        if (TextUtils.isEmpty(activity.mobileEditText.getText().toString()) || TextUtils.isEmpty(activity.passwordEditText.getText().toString()) || TextUtils.isEmpty(activity.codeEditText.getText().toString())) {
            activity.resetButton.setEnabled(false);
        } else {
            activity.resetButton.setEnabled(true);
        }
        // While the value is non-zero, the countdown handler sets sendCodeButton, so this watcher
        // leaves it alone.
        if (MyApplication.getInstance().getDisplayMode() == 0) {
            if (TextUtils.isEmpty(activity.mobileEditText.getText().toString())) {
                activity.sendCodeButton.setEnabled(false);
            } else {
                activity.sendCodeButton.setEnabled(true);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
