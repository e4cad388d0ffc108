/*
 * Closes the quality picker popup and clears ratioPopupShowing, so the controller's flag matches
 * what is on screen.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：关闭画质选择弹窗
 */
 class MediaControllerPopupDismissListener implements View.OnClickListener {
    /** 所属控制器 */
    final MediaController controller;

    MediaControllerPopupDismissListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.ratioPopup.dismiss();
        controller.ratioPopupShowing = false;
    }
}
