/*
 * Click listener holding a live detail activity whose onClick does nothing, so clicks on its view
 * have no effect.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

class LiveNoOpClickListener implements View.OnClickListener
{
    final LiveDetailActivity activity;

    LiveNoOpClickListener(LiveDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

    }
}
