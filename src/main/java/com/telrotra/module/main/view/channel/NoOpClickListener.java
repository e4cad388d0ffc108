/*
 * Click listener that ignores every click; SubscribeListFragment gives it to both webview panels.
 */
package com.telrotra.module.main.view.channel;

import android.view.View;

/**
 * 空点击监听
 */
class NoOpClickListener implements View.OnClickListener {
    final SubscribeListFragment fragment;

    NoOpClickListener(SubscribeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

    }
}
