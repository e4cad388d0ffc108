/*
 * Switches the video detail player to ultra quality. Only the ultra button is left selected, the
 * picker closes, ratioIndex becomes 2 and the label changes, then VideoDetailActivity plays
 * videoBean's ultra path.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.VideoDetailActivity;

/**
 * 功  能：切换到超清画质并重新播放
 */
 class UltraQualityClickListener implements View.OnClickListener {
    /** 所属控制器 */
    final MediaController controller;

    UltraQualityClickListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // A click on the already selected option does nothing, so the same stream isn't restarted.
        if (!controller.ultraButton.isSelected()) {
            controller.highButton.setSelected(false);
            controller.standardButton.setSelected(false);
            controller.ultraButton.setSelected(true);
            controller.ratioPopup.dismiss();
            controller.ratioPopupShowing = false;
            controller.ratioIndex = 2;
            // controller.context must be a VideoDetailActivity for the playVideo cast below.
            controller.ratioText.setText("超清");
            ((VideoDetailActivity) controller.context).playVideo(controller.videoBean.getUltraPath());
        }
    }
}
