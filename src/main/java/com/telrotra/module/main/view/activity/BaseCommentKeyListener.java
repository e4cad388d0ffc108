/*
 * Hides the comment input of the owning BaseCommentActivity, passing false to hideInput, whenever
 * the edit view reports key code 4, which is Android's Back key.
 */
package com.telrotra.module.main.view.activity;

import android.view.KeyEvent;

import com.telrotra.common.view.MyEditTextView;

class BaseCommentKeyListener implements MyEditTextView.KeyImeChangeListener {
    final BaseCommentActivity activity;

    BaseCommentKeyListener(BaseCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyEvent(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == 4) {
            this.activity.hideInput(false);
        }
    }
}
