/*
 * Timer task for the splash delay. It runs on the Timer's own background thread, so it only posts
 * SplashDelayRunnable to the activity's handler.
 */
package com.telrotra.module.main.view.activity;

import java.util.TimerTask;

/**
 * TimerTask
 */
class SplashTimerTask extends TimerTask {
    final SplashActivity activity;

    SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 开启进行下一步的操作
        activity.handler.post(new SplashDelayRunnable(this));
    }
}
