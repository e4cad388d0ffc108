/*
 * Click listener that opens the share flow of the live detail activity it holds, whichever view
 * was clicked.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class LiveActionClickListener implements View.OnClickListener
{
    final LiveDetailActivity activity;

    LiveActionClickListener(LiveDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.share();
    }
}
