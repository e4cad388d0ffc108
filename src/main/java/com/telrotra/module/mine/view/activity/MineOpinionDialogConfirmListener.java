/*
 * Confirm button handler for a CustomAlertDialog on the opinion screen; it closes both the dialog
 * and the activity.
 */
package com.telrotra.module.mine.view.activity;

import android.view.View;

import com.telrotra.common.view.CustomAlertDialog;

class MineOpinionDialogConfirmListener implements View.OnClickListener {
    final MineOpinionActivity activity;
    final CustomAlertDialog dialog;

    MineOpinionDialogConfirmListener(MineOpinionActivity activity, CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before finish keeps the dialog window from outliving the activity.
        dialog.dismiss();
        activity.finish();
    }
}
