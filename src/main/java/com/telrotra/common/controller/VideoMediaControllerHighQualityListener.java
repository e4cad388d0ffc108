/*
 * Switches VideoMediaController to high quality. Only the high button stays selected, the picker
 * closes, quality becomes 1 and the label changes, then mediaInfo's high path goes to
 * controlListener.onUrlSelected.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：切换到高清画质
 */
 class VideoMediaControllerHighQualityListener implements View.OnClickListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    VideoMediaControllerHighQualityListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // A click on the already selected option is ignored, so the same URL isn't reloaded.
        if (!controller.highButton.isSelected()) {
            controller.standardButton.setSelected(false);
            controller.highButton.setSelected(true);
            controller.ultraButton.setSelected(false);
            controller.ratioPopup.dismiss();
            controller.ratioShowing = false;
            // quality is static, so the value is shared by every VideoMediaController.
            VideoMediaController.quality = 1;
            controller.ratioText.setText("高清");
            controller.controlListener.onUrlSelected(controller.mediaInfo.getHighPath());
        }
    }
}
