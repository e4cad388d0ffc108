package com.telrotra.module.main.view.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class VideoDetailV1WebChromeClient
  extends WebChromeClient
{
  final VideoDetailActivity_v1 activity;

  VideoDetailV1WebChromeClient(VideoDetailActivity_v1 paramVideoDetailActivity_v1)
  {
    this.activity = paramVideoDetailActivity_v1;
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
