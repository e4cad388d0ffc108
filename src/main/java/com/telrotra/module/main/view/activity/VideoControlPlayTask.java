/*
 * Counterpart of VideoControlPauseTask: calls videoControl with 'true' in the detail page to start
 * its video, reaching the web view through the client's activity.
 */
package com.telrotra.module.main.view.activity;

/**
 * 视频播放
 */
class VideoControlPlayTask implements Runnable {
    private final NVideoDetailActivity.DetailWebViewClient owner;

    VideoControlPlayTask(NVideoDetailActivity.DetailWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.webView.loadUrl("javascript:videoControl('true')");
    }
}
