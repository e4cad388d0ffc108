/*
 * Switches to ultra definition unless it is already selected. The other two buttons are
 * deselected, the quality popup closes and its flag clears, quality becomes code 2, the label
 * updates and the activity plays the ultra URL.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.LiveDetailActivity;

/**
 * 超清按钮点击监听器
 * 逻辑：选中超清；取消标清和高清选中；关闭弹窗；使用超清URL播放
 */
class LiveUltraQualityListener implements View.OnClickListener {
    final LiveMediaController controller;

    LiveUltraQualityListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // A repeat click on the selected option leaves playback untouched.
        if (!controller.ultraButton.isSelected()) {
            controller.standardButton.setSelected(false);
            controller.highButton.setSelected(false);
            controller.ultraButton.setSelected(true);
            controller.qualityPopup.dismiss();
            controller.qualityShowing = false;
            controller.quality = 2;
            controller.qualityText.setText("超清");
            ((LiveDetailActivity) controller.activity).playUrl(controller.urlSource.getUltraPath());
        }
    }
}
