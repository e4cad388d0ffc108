/*
 * Runs the splash activity's initPresenters. SplashTimerTask posts it to the activity handler, so
 * this does not run on the timer thread.
 */
package com.telrotra.module.main.view.activity;

/**
 * 加载下一步操作
 */
class SplashDelayRunnable implements Runnable {
    private final SplashTimerTask owner;

    SplashDelayRunnable(SplashTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.initPresenters();
    }
}
