/*
 * Like button handler for NVideoDetailActivity that only shows the fixed toast "点赞"; this click
 * sends and stores nothing.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.util.ToastUtil2;

class NVideoDetailLikeClickListener implements View.OnClickListener {
    final NVideoDetailActivity activity;

    NVideoDetailLikeClickListener(NVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil2.show(this.activity, "点赞");
    }
}
