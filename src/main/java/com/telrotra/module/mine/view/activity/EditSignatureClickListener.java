/*
 * Click listener that keeps a reference to EditSignatureActivity; its onClick body is empty, so a
 * click changes nothing.
 */
package com.telrotra.module.mine.view.activity;

import android.view.View;

class EditSignatureClickListener implements View.OnClickListener {
    final EditSignatureActivity activity;

    EditSignatureClickListener(EditSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
    }
}
