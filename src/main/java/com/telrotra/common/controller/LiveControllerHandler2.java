/*
 * Runs the controller's timed work on the handler's thread. One message code hides the controls.
 * The other refreshes progress and re-posts itself while the controls are showing and no seek drag
 * is active, so updates land on whole-second boundaries.
 */
package com.telrotra.common.controller;

import android.os.Handler;
import android.os.Message;

/**
 * 控制器消息处理器
 * 逻辑：处理FADE_OUT和SHOW_PROGRESS消息
 */
class LiveControllerHandler2 extends Handler {
    final LiveMediaController controller;

    LiveControllerHandler2(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // FADE_OUT消息：隐藏控制面板
                controller.hide();
                break;
            case 2:
                // SHOW_PROGRESS消息：更新进度并调度下一次更新
                long pos = controller.updateProgress();
                if (!controller.userSeeking && controller.showing) {
                    msg = obtainMessage(2);
                    // 计算到下一整秒的延迟
                    long delay = 1000 - (pos % 1000);
                    sendMessageDelayed(msg, delay);
                    controller.refreshProgress();
                }
                break;
        }
    }
}
