/*
 * Close-button handler for the ratio popup on a VideoMediaController: it dismisses the popup and
 * clears ratioShowing so the flag matches the screen.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 弹窗关闭按钮监听器
 * 逻辑：关闭弹窗；标记为未显示
 */
class VideoPopupDismissListener implements View.OnClickListener {
    final VideoMediaController controller;

    VideoPopupDismissListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.ratioPopup.dismiss();
        controller.ratioShowing = false;
    }
}
