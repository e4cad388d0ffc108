package com.telrotra.module.main.view.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 猜你喜欢: message 1 opens the guessed news parsed from the H5 page.
 */
class NVideoDetailGuessHandler extends Handler {
    private final NVideoDetailActivity activity;

    NVideoDetailGuessHandler(NVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.openGuessDetail();
        }
    }
}
