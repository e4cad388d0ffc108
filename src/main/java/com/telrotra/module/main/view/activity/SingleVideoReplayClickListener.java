/*
 * Replay button armed by SingleVideoCompletionListener. It toggles playback through the media
 * controller if there is one, hides the button and logs a video click with the plate id, channel
 * id and sid joined by '$'.
 */
package com.telrotra.module.main.view.activity;

import android.view.View;

import com.telrotra.common.network.ApiConfig;
import com.telrotra.common.util.LogUploader;

/**
 * 重新播放
 */
class SingleVideoReplayClickListener implements View.OnClickListener {
    private final SingleVideoCompletionListener owner;

    SingleVideoReplayClickListener(SingleVideoCompletionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Without a controller the button is still hidden and the click still logged, but playback
        // is not toggled here.
        if (owner.activity.mediaController != null) {
            owner.activity.mediaController.togglePlayAndShow();
        }
        // 隐藏重新播放按钮
        owner.activity.startPlayImage.setVisibility(View.GONE);
        // 播放记录
        LogUploader.upload(LogUploader.LogAction.clickVideo,
                LogUploader.intOrBlank(owner.activity.plateId) + "$" + LogUploader.intOrBlankCode(owner.activity.channelId) + "$"
                        + owner.activity.newVideo.getSid(), ApiConfig.getApiVersion(LogUploader.LogAction.newcontent));
    }
}
