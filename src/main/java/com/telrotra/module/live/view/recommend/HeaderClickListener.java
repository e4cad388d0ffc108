/*
 * Click handler for the LiveListFragment header view; a click on it takes no action here.
 */
package com.telrotra.module.live.view.recommend;

import android.view.View;

class HeaderClickListener implements View.OnClickListener {
    private final LiveListFragment owner;

    HeaderClickListener(LiveListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
