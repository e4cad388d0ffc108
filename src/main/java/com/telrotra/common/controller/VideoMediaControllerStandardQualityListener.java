/*
 * Switches VideoMediaController to standard quality. Only the standard button stays selected, the
 * picker closes, quality becomes 0 and the label changes, then mediaInfo's standard path goes to
 * controlListener.onUrlSelected.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 功  能：切换到标清画质
 */
 class VideoMediaControllerStandardQualityListener implements View.OnClickListener {
    /** 所属控制器 */
    final VideoMediaController controller;

    /**
     * 构造方法
     *
     * @param controller 所属控制器
     */
    VideoMediaControllerStandardQualityListener(VideoMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // A repeat click on the selected option does nothing, so the stream isn't reloaded.
        if (!controller.standardButton.isSelected()) {
            controller.standardButton.setSelected(true);
            controller.highButton.setSelected(false);
            controller.ultraButton.setSelected(false);
            controller.ratioPopup.dismiss();
            controller.ratioShowing = false;
            // Static field, so all VideoMediaController instances see this choice.
            VideoMediaController.quality = 0;
            controller.ratioText.setText("标清");
            controller.controlListener.onUrlSelected(controller.mediaInfo.getStandardPath());
        }
    }
}
