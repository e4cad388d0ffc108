/*
 * Runs messages for LiveDetailActivity_v1. Message 1 switches to the error view, message 2 hides
 * the watermark and resets playback, and other codes are ignored.
 */
package com.telrotra.module.main.view.activity;

import android.os.Handler;
import android.os.Message;

import com.telrotra.common.controller.LiveMediaController_v1;

class LiveDetailV1Handler extends Handler {
    final LiveDetailActivity_v1 activity;

    LiveDetailV1Handler(LiveDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Both timers are cancelled before the finished (error) view shows.
                this.activity.validTimer.cancel();
                this.activity.progEndTimer.cancel();
                // 0 and 8 are Android's VISIBLE and GONE, so the error view appears and the media
                // controller disappears.
                this.activity.errorView.setVisibility(0);
                this.activity.mediaController.setVisibility(8);
                break;
            case 2:
                // waterMarkView is a static field on LiveMediaController_v1, so this hides the one
                // watermark view held there, not one that belongs to this activity.
                LiveMediaController_v1.waterMarkView.setVisibility(8);
                this.activity.resetPlayback();
                break;
            default:
                break;
        }
    }
}
