/*
 * Enables the send button and colors it red while the comment box holds any text, and disables it
 * in grey when the box is empty, rechecking on every text change.
 */
package com.telrotra.module.main.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.example.touchtv.R;

/**
 * 文本输入框输入时改变按钮
 */
class CommentTextWatcher implements TextWatcher {
    private final BaseCommentActivity activity;

    CommentTextWatcher(BaseCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the activity's edit text rather than s. TextUtils.isEmpty is true only for null or
        // zero length, so a comment of only spaces still enables sending.
        if (!TextUtils.isEmpty(activity.commentEditText.getText().toString())) {
            activity.sendCommentButton.setEnabled(true);
            activity.sendCommentButton.setTextColor(activity.getResources().getColor(R.color.red_FF3232));
        } else {
            activity.sendCommentButton.setEnabled(false);
            activity.sendCommentButton.setTextColor(activity.getResources().getColor(R.color.grey_8A8A8A));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
