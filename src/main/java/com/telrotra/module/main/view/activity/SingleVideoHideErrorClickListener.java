/*
 * Hides the full list and shows the video list again, undoing what SingleVideoDetailHandler does
 * for message 6.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

/**
 * 收起列表，显示视频列表界面
 */
class SingleVideoHideErrorClickListener implements View.OnClickListener {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoHideErrorClickListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.allLayout.setVisibility(View.GONE);
        activity.videoListView.setVisibility(View.VISIBLE);
    }
}
