/*
 * On a play click, starts playback in LiveDetailActivity_v1 and then uploads a tvPlayButtonClick
 * log entry built from liveBean.
 */
package com.telrotra.module.main.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;

class LiveDetailV1PlayStatClickListener implements View.OnClickListener {
    final LiveDetailActivity_v1 activity;

    LiveDetailV1PlayStatClickListener(LiveDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Playback starts even when liveBean is null; only the log record needs it.
        this.activity.startPlayback();
        if (this.activity.liveBean != null) {
            String programId;
            if (TextUtils.isEmpty(this.activity.liveBean.getProgramId())) {
                programId = "";
            } else {
                programId = this.activity.liveBean.getProgramId();
            }
            // The payload is sid + "$" + programId, with a null or empty program id replaced by
            // "". So sid 7 with program 3 gives "7$3", and sid 7 alone gives "7$".
            LogUploader.upload(LogUploader.LogAction.tvPlayButtonClick, this.activity.liveBean.getSid() + "$" + programId, ApiConfig.getApiVersion(LogUploader.LogAction.tvPlayButtonClick));
        }
    }
}
