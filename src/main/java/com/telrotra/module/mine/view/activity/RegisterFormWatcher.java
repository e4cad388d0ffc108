/*
 * Keeps the register button enabled exactly when the mobile, password and code inputs each hold
 * some text. The check runs on every change of a watched field.
 */
package com.telrotra.module.mine.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class RegisterFormWatcher implements TextWatcher {
    final RegisterActivity registerActivity;

    RegisterFormWatcher(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole form is reread on each change, so the result does not depend on which field
        // fired; one empty field is enough to disable registration.
        if ((!TextUtils.isEmpty(registerActivity.mobileEditText.getText().toString())) && (!TextUtils.isEmpty(registerActivity.passwordEditText.getText().toString())) && (!TextUtils.isEmpty(registerActivity.codeEditText.getText().toString()))) {
            registerActivity.registerButton.setEnabled(true);
        } else {
            registerActivity.registerButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
