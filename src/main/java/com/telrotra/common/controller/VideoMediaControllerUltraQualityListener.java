/*
 * Switches VideoMediaController to ultra quality. Only the ultra button stays selected, the picker
 * closes, quality becomes 2 and the label changes, then mediaInfo's ultra path goes to
 * controlListener.onUrlSelected.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：切换到超清画质
 */
 class VideoMediaControllerUltraQualityListener implements View.OnClickListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    VideoMediaControllerUltraQualityListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Already selected means nothing to do, so the same URL isn't reloaded.
        if (!controller.ultraButton.isSelected()) {
            controller.standardButton.setSelected(false);
            controller.highButton.setSelected(false);
            controller.ultraButton.setSelected(true);
            controller.ratioPopup.dismiss();
            controller.ratioShowing = false;
            // quality is static and shared across controllers.
            VideoMediaController.quality = 2;
            controller.ratioText.setText("超清");
            controller.controlListener.onUrlSelected(controller.mediaInfo.getUltraPath());
        }
    }
}
