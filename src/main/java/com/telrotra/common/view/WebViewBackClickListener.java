/*
 * Click listener that finishes the WebViewActivity it was built with on every click.
 */
package com.telrotra.common.view;

import android.view.View;

class WebViewBackClickListener implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity webviewactivity)
    {
        activity = webviewactivity;
    }
}
