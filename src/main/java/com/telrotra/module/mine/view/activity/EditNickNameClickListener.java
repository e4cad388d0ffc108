/*
 * Click listener that keeps a reference to EditNickNameAcitivity; its onClick body is empty, so a
 * click changes nothing.
 */
package com.telrotra.module.mine.view.activity;

import android.view.View;

class EditNickNameClickListener implements View.OnClickListener {
    final EditNickNameAcitivity activity;

    EditNickNameClickListener(EditNickNameAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
    }
}
