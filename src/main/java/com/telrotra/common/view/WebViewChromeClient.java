/*
 * Chrome client for WebViewActivity that forwards load progress to the activity's progress view,
 * when present, and copies the page title into the activity's title text.
 */
package com.telrotra.common.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient
{

    @Override
    public void onProgressChanged(WebView webview, int newProgress)
    {
        super.onProgressChanged(webview, newProgress);
        if (activity.progressWebView != null)
        {
            activity.progressWebView.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webview, String title)
    {
        super.onReceivedTitle(webview, title);
        // The title is shown only when useProgressBar is set and the activity is not closing; it
        // is read from the web view rather than from the title argument.
        if (activity.useProgressBar && !activity.isFinishing() && activity.webView != null)
        {
            activity.titleText.setText(activity.webView.getTitle());
        }
    }

    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity webviewactivity)
    {
        activity = webviewactivity;
    }
}
