/*
 * Switches the stream to high definition when that option is not already selected. It marks only
 * the HD button as selected, closes the quality popup, records quality code 1, starts the HD URL
 * and updates the label.
 */
package com.telrotra.common.controller;

import android.view.View;

import com.telrotra.module.main.view.activity.LiveDetailActivity;

/**
 * 高清按钮点击监听器
 * 逻辑：选中高清；取消标清和超清选中；关闭弹窗；使用高清URL播放
 */
class LiveHdQualityListener implements View.OnClickListener {
    final LiveMediaController controller;

    LiveHdQualityListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Clicking the option that is already selected does nothing, so the stream is not
        // restarted.
        if (!controller.highButton.isSelected()) {
            controller.standardButton.setSelected(false);
            controller.highButton.setSelected(true);
            controller.ultraButton.setSelected(false);
            controller.qualityPopup.dismiss();
            controller.qualityShowing = false;
            controller.quality = 1;
            ((LiveDetailActivity) controller.activity).playUrl(controller.urlSource.getHighPath());
            controller.qualityText.setText("高清");
        }
    }
}
