/*
 * Opens DiscoverActivity when the discover button is tapped. It goes through the owning fragment's
 * startActivityForResult, so the result returns to that fragment, with UrlUtils.PAGE_LIMIT as the
 * request code.
 */
package com.telrotra.module.discover.view.fragment;

import android.content.Intent;
import android.view.View;

import com.telrotra.common.application.MyApplication;
import com.telrotra.common.util.UrlUtils;
import com.telrotra.module.discover.view.activity.DiscoverActivity;

class SubscribeClickListener implements View.OnClickListener {

    final DiscoverFragment2 owner;

    SubscribeClickListener(DiscoverFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MyApplication.getInstance(), DiscoverActivity.class);
        owner. startActivityForResult(intent, UrlUtils.PAGE_LIMIT);
    }
}
