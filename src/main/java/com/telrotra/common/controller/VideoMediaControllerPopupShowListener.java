/*
 * Opens the quality picker at the right edge, vertically centred in the anchor view's window, with
 * no offset. It clears showing and sets ratioShowing, so the controller records that the picker,
 * not the bar, is up.
 */
package com.telrotra.common.controller;

import android.view.Gravity;
import android.view.View;

/**
 * 功  能：在右侧居中显示画质选择弹窗
 */
 class VideoMediaControllerPopupShowListener implements View.OnClickListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    VideoMediaControllerPopupShowListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.showing = false;
        controller.ratioShowing = true;
        controller.ratioPopup.showAtLocation(controller.anchorView, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
    }
}
