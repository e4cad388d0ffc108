/*
 * Close-button handler for the quality popup: it dismisses the popup and clears qualityShowing,
 * which the other quality listeners keep in step with the popup.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 质量弹窗关闭按钮监听器
 * 逻辑：关闭质量弹窗
 */
class LivePopupDismissListener implements View.OnClickListener {
    final LiveMediaController controller;

    LivePopupDismissListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.qualityPopup.dismiss();
        controller.qualityShowing = false;
    }
}
