/*
 * Click handler that calls the controller's resetState and then shows the controls for
 * DEFAULT_TIMEOUT, in that order.
 */
package com.telrotra.common.controller;

import android.view.View;

/**
 * 控制按钮点击监听器
 * 逻辑：重置状态；以默认超时时间显示控制
 */
class LiveShowControlsListener implements View.OnClickListener {
    final LiveMediaController controller;

    LiveShowControlsListener(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.resetState();
        controller.show(LiveMediaController.DEFAULT_TIMEOUT);
    }
}
