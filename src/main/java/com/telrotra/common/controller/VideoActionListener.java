/*
 * Forwards a click to the controller's controlListener with its mediaInfo through onMediaChanged,
 * but only when anchorView is non-null.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 媒体操作按钮点击监听器
 * 逻辑：anchorView存在时回调监听器
 */
class VideoActionListener implements View.OnClickListener {
    final VideoMediaController controller;

    VideoActionListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.anchorView != null) {
            controller.controlListener.onMediaChanged(controller.mediaInfo);
        }
    }
}
