package com.telrotra.module.mine.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the login button only when the mobile and password fields are both non-empty.
 */
class LoginMobileWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginMobileWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.loginButton.setEnabled(!TextUtils.isEmpty(activity.mobileEdit.getText().toString())
                && !TextUtils.isEmpty(activity.passwordEdit.getText().toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
