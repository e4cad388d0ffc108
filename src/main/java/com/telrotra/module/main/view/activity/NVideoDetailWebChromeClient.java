/*
 * Forwards the web page's loading progress to the activity's progress view; the title callback
 * only runs the default behavior.
 */
package com.telrotra.module.main.view.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 进度条更新实现
 */
class NVideoDetailWebChromeClient extends WebChromeClient {
    private final NVideoDetailActivity activity;

    NVideoDetailWebChromeClient(NVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // 具体加载进度处理
        if (null != activity.progressWebView) {
            activity.progressWebView.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
