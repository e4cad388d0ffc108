/*
 * Pauses the detail page's video by calling the page's JavaScript function videoControl with
 * 'false'; WebView calls belong on the UI thread.
 */
package com.telrotra.module.main.view.activity;

/**
 * 视频暂停
 */
class VideoControlPauseTask implements Runnable {
    private final NVideoDetailActivity.DetailWebViewClient owner;

    VideoControlPauseTask(NVideoDetailActivity.DetailWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.webView.loadUrl("javascript:videoControl('false')");
    }
}
