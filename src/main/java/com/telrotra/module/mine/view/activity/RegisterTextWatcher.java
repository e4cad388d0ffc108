/*
 * Tracks the registration form as the user types. It enables the register button when mobile,
 * password and code are all filled, and sets the send-code button from the mobile field while no
 * resend countdown is running.
 */
package com.telrotra.module.mine.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.telrotra.common.application.MyApplication;

class RegisterTextWatcher implements TextWatcher {
	final RegisterActivity registerActivity;

	RegisterTextWatcher(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if ((!TextUtils.isEmpty(registerActivity.mobileEditText.getText().toString())) && (!TextUtils.isEmpty(registerActivity.passwordEditText.getText().toString())) && (!TextUtils.isEmpty(registerActivity.codeEditText.getText().toString()))) {
			registerActivity.registerButton.setEnabled(true);
		} else {
			registerActivity.registerButton.setEnabled(false);
		}
		// A shared countdown of 0 means no resend wait is active, so the send-code button follows
		// the mobile field alone. During a countdown the button is left as
		// RegisterCountdownHandler set it.
		if (MyApplication.getInstance().getMode() == 0) {
			if (!TextUtils.isEmpty(registerActivity.mobileEditText.getText().toString())) {
				registerActivity.sendCodeButton.setEnabled(true);
			} else {
				registerActivity.sendCodeButton.setEnabled(false);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
