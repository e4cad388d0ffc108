/*
 * Chrome client for WeatherWebViewActivity that passes page load progress to the activity's
 * progress view. Its title callback only runs the superclass handler besides checking the
 * activity's refreshTitle flag and state.
 */
package com.telrotra.common.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WeatherWebChromeClient extends WebChromeClient
{

    @Override
    public void onProgressChanged(WebView webview, int newProgress)
    {
        super.onProgressChanged(webview, newProgress);
        // Progress arrives as 0 to 100; it is dropped while the activity has no progress view.
        if (activity.progressWebView != null)
        {
            activity.progressWebView.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webview, String title)
    {
        super.onReceivedTitle(webview, title);
    	if (activity.refreshTitle && !activity.isFinishing() && activity.webView != null)
        {
        }
    }

    final WeatherWebViewActivity activity;

    WeatherWebChromeClient(WeatherWebViewActivity webviewactivity)
    {
        activity = webviewactivity;
    }
}
