/*
 * Text watcher for the password screen that enables resetButton only when the mobile, password and
 * code fields are all non-empty.
 */
package com.telrotra.module.mine.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PasswordInputBasicWatcher implements TextWatcher {
    final PasswordActivity activity;

    PasswordInputBasicWatcher(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks all three fields on every change, not just s; for example, a filled mobile and
        // password with an empty code keeps the button disabled.
        if (TextUtils.isEmpty(activity.mobileEditText.getText().toString()) || TextUtils.isEmpty(activity.passwordEditText.getText().toString()) || TextUtils.isEmpty(activity.codeEditText.getText().toString())) {
            activity.resetButton.setEnabled(false);
        } else {
            activity.resetButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
