package com.telrotra.module.mine.view.fragment;

/**
 * Posted from onResume with a 500 ms delay to count the watch history.
 */
class ResumeRefreshRunnable implements Runnable {
    final MineFragment fragment;

    ResumeRefreshRunnable(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.countHistory();
    }
}
