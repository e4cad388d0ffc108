/*
 * Forwards page load progress from the web view to the activity's progressWebView and skips it
 * while that field is null. Received titles only get the default handling.
 */
package com.telrotra.module.main.view.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LiveDetailWebChromeClient extends WebChromeClient {
  final LiveDetailActivity activity;

  LiveDetailWebChromeClient(LiveDetailActivity liveDetailActivity) {
    this.activity = liveDetailActivity;
  }

  @Override
  public void onProgressChanged(WebView webView, int newProgress) {
    super.onProgressChanged(webView, newProgress);
    // newProgress arrives from WebChromeClient on a 0 to 100 scale and is passed through
    // unchanged.
    if (this.activity.progressWebView != null) {
      this.activity.progressWebView.setProgress(newProgress);
    }
  }

  @Override
  public void onReceivedTitle(WebView webView, String title) {
    super.onReceivedTitle(webView, title);
  }
}
