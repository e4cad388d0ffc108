/*
 * A seek posted on the small controller's handler. Running it moves the player to the millisecond
 * position taken when the bar last moved.
 */
package com.telrotra.common.controller;

/**
 * 功  能：延迟执行的跳转任务
 */
 class MediaSmallControllerSeekRunnable implements Runnable {
    /** 所属监听器 */
    final MediaSmallControllerSeekListener seekListener;
    /** 要跳转到的位置（毫秒） */
    final int position;

    MediaSmallControllerSeekRunnable(MediaSmallControllerSeekListener seekListener, int position) {
        this.seekListener = seekListener;
        this.position = position;
    }

    @Override
    public void run() {
        seekListener.controller.player.seekTo(position);
    }
}
