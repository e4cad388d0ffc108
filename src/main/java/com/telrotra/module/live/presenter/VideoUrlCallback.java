/*
 * Reads a channel's video URL and its validity from a channel-by-id response and hands them to the
 * view with the row position the load was made for. A missing key or a network failure calls
 * onVideoFailed with that position.
 */
package com.telrotra.module.live.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class VideoUrlCallback implements ResponseCallback {
    /**
     * Fixed when the load starts, so a late reply still reaches the row that asked for it.
     */
    final int position;
    final LiveDataPresenter presenter;

    VideoUrlCallback(LiveDataPresenter presenter, int position) {
        super();
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            String videoUrl = response.getString("videoUrl");
            // Converts the relative value to absolute ms; -1 (never expires) is kept.
            long videoValidTime = response.getLong("videoValidTime");
            // For example 120000 at 3,000,000 becomes 3,120,000.
            if (videoValidTime != -1) videoValidTime += System.currentTimeMillis();
            presenter.view.onVideoUrl(videoUrl, videoValidTime, position);
        } catch (Exception e) {
            // Any exception, such as a missing videoUrl key, is treated like a network failure.
            presenter.view.onVideoFailed(position);
        }

    }

    @Override
    public void onFailure(ErrorResponeBean errorResponseBean) {
        presenter.view.onVideoFailed(position);
    }
}
