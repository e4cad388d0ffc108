/*
 * Retries loading when a network is available. It resets the error views, prepares the video and
 * hides the playback end notice. It then resubmits the presenter request with the video sid,
 * channel and query parameters.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.util.NetworkUtil;

/**
 * 重新加载数据
 */
class SingleVideoLoadClickListener implements View.OnClickListener {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoLoadClickListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 有网络时才重新加载
        if (NetworkUtil.getNetworkType(activity) != 0) {
            activity.hideErrorView();
            activity.showErrorLayout();
            activity.prepareVideo();
            // 隐藏播放结束提示
            activity.endTextLayout.setVisibility(View.GONE);
            activity.presenter.submitRating(activity.newVideo.getSid(), activity.channelId, activity.queryParams);
        }
    }
}
