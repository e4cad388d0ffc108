/*
 * Click handler that reloads the collection list. It acts only when NetworkUtil reports a network
 * type other than 0: it shows content, makes the loading view visible and asks the presenter to
 * load collects.
 */
package com.telrotra.module.mine.view.activity;

import android.view.View;

import com.telrotra.common.util.NetworkUtil;

class MineCollectEditClickListener implements View.OnClickListener {
    final MineCollectActivity activity;

    MineCollectEditClickListener(MineCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtil.getNetworkType(activity) != 0) {
            activity.showContent();
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.presenter.loadCollects();
        }
    }
}
