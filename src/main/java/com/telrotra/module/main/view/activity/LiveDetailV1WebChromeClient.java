/*
 * Feeds page-load progress from a WebView into the activity's progressWebView. Titles get only the
 * default WebChromeClient handling.
 */
package com.telrotra.module.main.view.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LiveDetailV1WebChromeClient extends WebChromeClient {
    final LiveDetailActivity_v1 activity;

    LiveDetailV1WebChromeClient(LiveDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // progressWebView may be absent. newProgress runs from 0 to 100 and is passed on unchanged.
        if (this.activity.progressWebView != null) {
            this.activity.progressWebView.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Only the superclass call runs here, so this client does not show received titles
        // anywhere in the activity.
        super.onReceivedTitle(view, title);
    }
}
