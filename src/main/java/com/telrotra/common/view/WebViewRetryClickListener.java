package com.telrotra.common.view;

import android.view.View;

class WebViewRetryClickListener implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        // 8 is View.GONE. The error layout is hidden before the activity's url is loaded again.
        activity.errorLayout.setVisibility(8);
        activity.webView.loadUrl(activity.url);
    }

    final WebViewActivity activity;

    WebViewRetryClickListener(WebViewActivity webviewactivity)
    {
        activity = webviewactivity;
    }
}
