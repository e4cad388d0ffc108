/*
 * Delayed task posted by onHiddenChanged that asks the presenter to recount watch history.
 */
package com.telrotra.module.mine.view.fragment;

class HiddenRefreshRunnable implements Runnable {
    final MineFragment fragment;

    HiddenRefreshRunnable(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.presenter.countHistory();
    }
}
