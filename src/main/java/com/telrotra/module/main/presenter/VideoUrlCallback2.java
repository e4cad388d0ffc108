/*
 * Reads the play URL and its valid time from a channel reply and passes them to the download view.
 * Missing fields and failed requests call onVideoUrlFailed.
 */
package com.telrotra.module.main.presenter;

import com.telrotra.common.network.ErrorResponeBean;
import com.telrotra.common.network.ResponseCallback;

import org.json.JSONObject;

class VideoUrlCallback2 implements ResponseCallback {
    final VideoUrlPresenter presenter;

    VideoUrlCallback2(VideoUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(JSONObject resultObj) {
        try {
            String videoUrl = resultObj.getString("videoUrl");
            // Adding now makes the valid time absolute, so 300000 becomes the current epoch millis
            // plus five minutes.
            long videoValidTime = resultObj.getLong("videoValidTime")
                    + System.currentTimeMillis();
            presenter.view.onVideoUrlLoaded(videoUrl, videoValidTime);
        } catch (Exception e) {
            presenter.view.onVideoUrlFailed();
        }
    }

    @Override
    public void onFailure(ErrorResponeBean errorResponeBean) {
        presenter.view.onVideoUrlFailed();
    }
}
