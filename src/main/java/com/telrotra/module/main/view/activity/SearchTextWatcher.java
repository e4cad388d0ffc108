package com.telrotra.module.main.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the search field has text and hides it when the field is empty.
 */
class SearchTextWatcher implements TextWatcher {
    private final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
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
        activity.cancelButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
