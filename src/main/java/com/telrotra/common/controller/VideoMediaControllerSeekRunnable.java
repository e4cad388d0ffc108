/*
 * A seek posted on VideoMediaController's handler. When it runs, the player moves to the
 * millisecond position captured at the last bar move. The seek listener replaces and cancels it on
 * each move.
 */
package com.telrotra.common.controller;

/**
 * 功  能：延迟执行的跳转任务
 */
 class VideoMediaControllerSeekRunnable implements Runnable {
    /** 所属监听器 */
    final VideoMediaControllerSeekListener seekListener;
    /** 要跳转到的位置（毫秒） */
    final int position;

    /**
     * 构造方法
     *
     * @param seekListener 所属进度条监听器
     * @param position 要跳转到的位置（毫秒）
     */
    VideoMediaControllerSeekRunnable(VideoMediaControllerSeekListener seekListener, int position) {
        this.seekListener = seekListener;
        this.position = position;
    }

    @Override
    public void run() {
        seekListener.controller.player.seekTo(position);
    }
}
