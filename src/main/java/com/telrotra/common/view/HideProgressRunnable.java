/*
 * Runnable that hides the progress bar it was built with by setting it GONE, which also frees the
 * bar's layout space; it keeps both the WebView and the bar passed in.
 */
package com.telrotra.common.view;

import android.view.View;
import android.widget.ProgressBar;

/**
 * 隐藏进度条
 */
class HideProgressRunnable implements Runnable {
    final ProgressWebView webView;
    final ProgressBar progressBar;

    HideProgressRunnable(ProgressWebView webView,ProgressBar progressBar) {
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        progressBar.setVisibility(View.GONE);
    }
}
