/*
 * Text watcher for the opinion input. After each edit, it shows the character count out of 500 and
 * sets the warning visibility, colors and send button state from the length of contentEdit.
 */
package com.telrotra.module.mine.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.example.touchtv.R;

class MineOpinionTextWatcher implements TextWatcher {
    final MineOpinionActivity activity;

    MineOpinionTextWatcher(MineOpinionActivity activity) {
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
        // Reads contentEdit rather than s; for example, 12 characters shows "12/500".
        activity.remainText.setText(activity.contentEdit.getText().length() + "/500");
        // There are three ranges. Under 10 disables sending with no warning. Over 500 shows the
        // warning, turns the counter red and disables sending. From 10 to 500 inclusive, sending
        // is enabled and the button turns red. For example, 9 is disabled, 10 and 500 are enabled,
        // and 501 is warned.
        if (activity.contentEdit.getText().length() < 10) {
            activity.warningText.setVisibility(View.INVISIBLE);
            activity.remainText.setTextColor(activity.getResources().getColor(R.color.grey_8A8A8A));
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.grey_8A8A8A));
            activity.sendButton.setEnabled(false);
        } else if (activity.contentEdit.getText().length() > 500) {
            activity.warningText.setVisibility(View.VISIBLE);
            activity.remainText.setTextColor(activity.getResources().getColor(R.color.red_FF3232));
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.grey_8A8A8A));
            activity.sendButton.setEnabled(false);
        } else {
            activity.warningText.setVisibility(View.INVISIBLE);
            activity.remainText.setTextColor(activity.getResources().getColor(R.color.grey_8A8A8A));
            activity.sendButton.setTextColor(activity.getResources().getColor(R.color.red_FF3232));
            activity.sendButton.setEnabled(true);
        }
    }
}
