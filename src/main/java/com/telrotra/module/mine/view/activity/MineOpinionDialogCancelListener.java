/*
 * Cancel button handler for a CustomAlertDialog on the opinion screen. It only dismisses the
 * dialog and leaves the activity open, while the confirm listener also finishes it.
 */
package com.telrotra.module.mine.view.activity;

import android.view.View;

import com.telrotra.common.view.CustomAlertDialog;

class MineOpinionDialogCancelListener implements View.OnClickListener {
    final MineOpinionActivity activity;
    final CustomAlertDialog dialog;

    MineOpinionDialogCancelListener(MineOpinionActivity activity, CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
