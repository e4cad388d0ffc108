/*
 * Starts playback in LiveDetailActivity when the play control is clicked and, only if a videoBean
 * is set, uploads a tvPlayButtonClick log entry.
 */
package com.telrotra.module.main.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;

class LiveDetailPlayClickListener implements View.OnClickListener {
    final LiveDetailActivity activity;

    LiveDetailPlayClickListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startPlayback();
        if (this.activity.videoBean != null) {
            String programId;
            if (TextUtils.isEmpty(this.activity.videoBean.getProgramId())) {
                programId = "";
            } else {
                programId = this.activity.videoBean.getProgramId();
            }
            // The payload is the sid and the program id joined by "$". A null or empty program id
            // becomes "", so sid 12 with no program gives "12$".
            LogUploader.upload(LogUploader.LogAction.tvPlayButtonClick, this.activity.videoBean.getSid() + "$" + programId, ApiConfig.getApiVersion(LogUploader.LogAction.tvPlayButtonClick));
        }
    }
}
