/*
 * Dispatches messages for NVideoDetailActivity. Message 3 opens ComplaintActivity for a comment,
 * and message 4 opens the comment panel.
 */
package com.telrotra.module.main.view.activity;

import android.os.Handler;
import android.os.Message;

class NVideoDetailHandler extends Handler {
    final NVideoDetailActivity activity;

    NVideoDetailHandler(NVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                // msg.obj is cast to String, so senders must put a String or null there. It is
                // passed with the type "comment" and the activity's plateId and channelId.
                ComplaintActivity.start(this.activity, (String) msg.obj, "comment", this.activity.plateId, this.activity.channelId);
                break;
            case 4:
                // Message 4 (view all comments) opens the comment panel; other codes are ignored.
                this.activity.showCommentPanel();
                break;
            default:
                break;
        }
    }
}
