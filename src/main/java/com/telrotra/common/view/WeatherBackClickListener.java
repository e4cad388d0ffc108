/*
 * Click listener holding a WeatherWebViewActivity, which it finishes on every click, closing that
 * screen.
 */
package com.telrotra.common.view;

import android.view.View;

class WeatherBackClickListener implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }

    final WeatherWebViewActivity activity;

    WeatherBackClickListener(WeatherWebViewActivity webviewactivity)
    {
        activity = webviewactivity;
    }
}
