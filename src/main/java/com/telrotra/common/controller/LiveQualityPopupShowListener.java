/*
 * Swaps the controls popup for the quality popup, clearing showing and setting qualityShowing so
 * both flags match what is on screen.
 */
package com.telrotra.common.controller;

import android.view.Gravity;
import android.view.View;

/**
 * 质量弹窗显示按钮监听器
 * 逻辑：关闭控制弹窗；显示质量弹窗；标记为显示
 */
class LiveQualityPopupShowListener implements View.OnClickListener {
    final LiveMediaController controller;

    LiveQualityPopupShowListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.showing = false;
        controller.controlsPopup.dismiss();
        controller.qualityShowing = true;
        // Placed at the right edge of the anchorView's window, centred vertically.
        controller.qualityPopup.showAtLocation(controller.anchorView, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
    }
}
