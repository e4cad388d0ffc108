/*
 * Runs the controller's timed work on a Handler. Message 1 hides the bar. Message 2 redraws
 * progress and, while the bar is showing and not being dragged, schedules itself again.
 */
package com.telrotra.common.controller;

import android.os.Handler;
import android.os.Message;

/**
 * 功  能：处理隐藏（1）和刷新进度（2）消息
 */
 class MediaControllerHandler extends Handler {
    /** 所属控制器 */
    final MediaController controller;

    MediaControllerHandler(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        long pos;
        switch (msg.what) {
            case 1:
                controller.hide();
                break;
            case 2:
                pos = controller.setProgress();
                if (!controller.dragging && controller.showing) {
                    msg = obtainMessage(2);
                    // Waits until the next whole second of playback: position 12,345 gives 345
                    // past the second and a 655 ms delay. Once dragging or hidden, the loop stops
                    // until someone sends message 2 again.
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                    controller.refreshProgressBar();
                }
                break;
        }
    }
}
