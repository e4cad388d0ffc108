/*
 * Forwards every click to controller.controlListener.onBack and ignores the clicked view.
 * controlListener must be set before the first click.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：把点击转给控制回调
 */
 class VideoMediaControllerCallbackOneListener implements View.OnClickListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    VideoMediaControllerCallbackOneListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.controlListener.onBack();
    }
}
