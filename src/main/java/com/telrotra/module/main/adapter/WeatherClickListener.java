/*
 * Sends the adapter's city code to its handler when the weather row is clicked.
 */
package com.telrotra.module.main.adapter;

import android.os.Message;
import android.view.View;

class WeatherClickListener implements View.OnClickListener {
    final NewsListAdapter2 owner;

    WeatherClickListener(NewsListAdapter2 adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        // Adapters built without a handler ignore the click. what 1 marks a weather click.
        if (this.owner.handler != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = this.owner.cityCode;
            this.owner.handler.sendMessage(msg);
        }
    }
}
