/*
 * Shows a fixed like toast on click without changing any like state or sending a request; the
 * activity serves only as the toast's context.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.util.ToastUtil2;

/**
 * 显示点赞提示
 */
class SingleVideoLikeToastListener implements View.OnClickListener {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoLikeToastListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil2.show(activity, "点赞");
    }
}
