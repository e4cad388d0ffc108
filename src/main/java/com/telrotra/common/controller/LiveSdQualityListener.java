/*
 * Switches to standard definition unless it is already selected. Only the SD button stays
 * selected, the quality popup closes, quality becomes code 0, the label reads standard and the
 * activity plays the standard URL.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.LiveDetailActivity;

/**
 * 标清按钮点击监听器
 * 逻辑：选中标清；取消高清和超清选中；关闭弹窗；使用标清URL播放
 */
class LiveSdQualityListener implements View.OnClickListener {
    final LiveMediaController controller;

    LiveSdQualityListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (!controller.standardButton.isSelected()) {
            controller.standardButton.setSelected(true);
            controller.highButton.setSelected(false);
            controller.ultraButton.setSelected(false);
            controller.qualityPopup.dismiss();
            controller.qualityShowing = false;
            controller.quality = 0;
            // Codes used across the quality handlers: 0 standard, 1 high, 2 ultra.
            controller.qualityText.setText("标清");
            ((LiveDetailActivity) controller.activity).playUrl(controller.urlSource.getStandardPath());
        }
    }
}
