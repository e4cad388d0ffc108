/*
 * Drives seeking from the progress bar in two modes chosen by instantSeeking. With it, sound is
 * muted and seeks are debounced while dragging. Without it, one seek happens on release. Both
 * modes pause the SHOW_PROGRESS loop during the drag and restart it afterwards.
 */
package com.telrotra.common.controller;

import android.widget.SeekBar;

/**
 * 进度条变化监听器
 * 逻辑：开始拖动时静音；进度变化时更新显示；立即搜索功能；停止时寻求并重新启动
 */
class LiveSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    final LiveMediaController controller;

    LiveSeekBarListener2(LiveMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        controller.userSeeking = true;
        // Passes a timeout far longer than DEFAULT_TIMEOUT so the controls stay up during the
        // drag.
        controller.show(3600000);
        controller.handler.removeMessages(2);
        if (controller.instantSeeking) {
            controller.audioManager.setStreamMute(3, true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) {
            // 计算新位置从进度值
            int newPos = (int) (controller.duration * (long) progress / 1000);
            String timeText = MediaController.formatTime(newPos);
            if (controller.instantSeeking) {
                // 移除之前的寻求操作并创建新操作
                controller.handler.removeCallbacks(controller.seekRunnable);
                // Each change cancels the pending seek and schedules a new one 200 ms out, so
                // rapid drags seek only to positions held that long or to the last one.
                controller.seekRunnable = new LiveSeekRunnable2(this, newPos);
                // 200ms后执行寻求
                controller.handler.postDelayed(controller.seekRunnable, 200L);
            }
            // 更新当前时间文本
            if (controller.currentTimeText != null) {
                controller.currentTimeText.setText(timeText);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (!controller.instantSeeking) {
            // 计算新位置并seek到该位置
            int newPos = (int) (controller.duration * (long) bar.getProgress() / 1000);
            controller.videoView.seekTo(newPos);
        }
        // 显示控制并移除进度消息
        controller.show(LiveMediaController.DEFAULT_TIMEOUT);
        controller.handler.removeMessages(2);
        // 取消静音
        controller.audioManager.setStreamMute(3, false);
        controller.userSeeking = false;
        // 1秒后重新启动进度更新
        controller.handler.sendEmptyMessageDelayed(2, 1000L);
    }
}
