/*
 * Turns player error codes into short toasts and, for the errors that may pass, sets the same
 * video path again and restarts playback.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

/**
 * 播放错误
 */
class SingleVideoPlayerErrorListener implements PLMediaPlayer.OnErrorListener {
    private final SingleVideoDetailActivity_v1 activity;

    SingleVideoPlayerErrorListener(SingleVideoDetailActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
        // Invalid URL, 404, empty playlist and unauthorized return at once with no retry.
        // Connection, stream, IO, timeout and unknown errors fall through to the restart below.
        switch (errorCode) {
            case -2:
                activity.showToast("Invalid URL !");
                return true;
            case -875574520:
                activity.showToast("404 resource not found !");
                return true;
            case -111:
                activity.showToast("Connection refused !");
                break;
            case -110:
                activity.showToast("Connection timeout !");
                break;
            case -541478725:
                activity.showToast("Empty playlist !");
                return true;
            case -11:
                activity.showToast("Stream disconnected !");
                break;
            case -5:
                activity.showToast("Network IO Error !");
                break;
            case -825242872:
                activity.showToast("Unauthorized Error !");
                return true;
            case -2001:
                activity.showToast("Prepare timeout !");
                break;
            case -2002:
                activity.showToast("Read frame timeout !");
                break;
            default:
                activity.showToast("unknown error !");
                break;
        }
        // 出错后重新播放
        activity.videoTextureView.setVideoPath(activity.videoPath);
        activity.videoTextureView.start();
        // Every path returns true, marking the error as handled for the player.
        return true;
    }
}
