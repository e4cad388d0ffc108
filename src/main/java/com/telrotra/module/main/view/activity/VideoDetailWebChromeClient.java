/*
 * Web chrome client for the detail page that forwards page load progress (0 to 100) to the
 * progress web view when one exists.
 */
package com.telrotra.module.main.view.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class VideoDetailWebChromeClient
  extends WebChromeClient
{
  final VideoDetailActivity activity;

  VideoDetailWebChromeClient(VideoDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onProgressChanged(WebView view, int newProgress)
  {
    super.onProgressChanged(view, newProgress);
    if (this.activity.progressWebView != null) {
      this.activity.progressWebView.setProgress(newProgress);
    }
  }
  
  @Override
  public void onReceivedTitle(WebView view, String title)
  {
    // The title only gets the default handling; the activity is not told about it.
    super.onReceivedTitle(view, title);
  }
}
