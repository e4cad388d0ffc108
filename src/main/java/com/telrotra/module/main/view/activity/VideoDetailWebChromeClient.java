package com.telrotra.module.main.view.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class VideoDetailWebChromeClient
  extends WebChromeClient
{
  final VideoDetailActivity activity;

  VideoDetailWebChromeClient(VideoDetailActivity paramVideoDetailActivity)
  {
    this.activity = paramVideoDetailActivity;
  }
  
  @Override
  public void onProgressChanged(WebView paramWebView, int paramInt)
  {
    super.onProgressChanged(paramWebView, paramInt);
    // progressWebView may be null, and updates arriving before it exists are dropped.
    if (this.activity.progressWebView != null) {
      this.activity.progressWebView.setProgress(paramInt);
    }
  }
  
  @Override
  public void onReceivedTitle(WebView paramWebView, String paramString)
  {
    // Titles are not used here. Only the default handling runs.
    super.onReceivedTitle(paramWebView, paramString);
  }
}
