/*
 * Handles the like button in LiveDetailActivity_v1 only by showing a toast with the fixed text
 * "点赞"; this click records and sends nothing.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.util.ToastUtil2;

class LiveDetailV1LikeClickListener implements View.OnClickListener {
    final LiveDetailActivity_v1 activity;

    LiveDetailV1LikeClickListener(LiveDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil2.show(this.activity, "点赞");
    }
}
