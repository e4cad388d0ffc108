package com.telrotra.module.mine.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the hint "还能输入<n>个字" in step with the signature, counting against 35 characters.
 */
class SignatureTextWatcher implements TextWatcher {
    final EditSignatureActivity activity;

    SignatureTextWatcher(EditSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.hintView.setText("还能输入" + (35 - s.length()) + "个字");
    }
}
