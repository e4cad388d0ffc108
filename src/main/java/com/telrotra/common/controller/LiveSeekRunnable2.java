/*
 * Deferred seek posted by the seek bar listener: it reaches the controller through that listener
 * and seeks to the position fixed when it was created.
 */
package com.telrotra.common.controller;

/**
 * 立即搜索可运行任务
 * 逻辑：在指定位置执行搜索操作
 */
class LiveSeekRunnable2 implements Runnable {
    final LiveSeekBarListener2 outer;
    final int position;

    LiveSeekRunnable2(LiveSeekBarListener2 outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void run() {
        outer.controller.videoView.seekTo(position);
    }
}
