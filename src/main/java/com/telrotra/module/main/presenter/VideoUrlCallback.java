/*
 * Reads a video URL and its validity period from a LivePresenter response and gives the view the
 * URL with an absolute expiry time. Any problem reports onVideoError.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class VideoUrlCallback implements ResponseCallback {
    final LivePresenter owner;

    VideoUrlCallback(LivePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            String videoUrl = response.getString("videoUrl");
            long validTime = response.getLong("videoValidTime");
            // The expiry is the current wall-clock time plus the server's value; for example,
            // 60000 read at clock T gives T + 60000. A missing key or a non-number lands in the
            // catch.
            long expireTime = System.currentTimeMillis() + validTime;
            this.owner.view.onVideoUrl(videoUrl, expireTime);
        } catch (Exception e) {
            this.owner.view.onVideoError();
        }

    }

    @Override
    public void onFailure(ErrorResponeBean error) {
        this.owner.view.onVideoError();
    }
}
