package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class LiveDetailV1ErrorListener implements PLMediaPlayer.OnErrorListener {
    final LiveDetailActivity_v1 activity;

    LiveDetailV1ErrorListener(LiveDetailActivity_v1 activity) {
        this.activity = activity;
    }

    // Reports the player error code, then reloads the stream unless the error is permanent
    @Override
    public boolean onError(PLMediaPlayer mp, int errorCode) {
        // Codes not listed here fall to the generic message. The message chosen does not decide
        // whether playback restarts; the check after the switch does.
        switch (errorCode) {
        case -2:
            this.activity.showMessage("Invalid URL !");
            break;
        case -5:
            this.activity.showMessage("Network IO Error !");
            break;
        case -11:
            this.activity.showMessage("Stream disconnected !");
            break;
        case -541478725:
            this.activity.showMessage("Empty playlist !");
            break;
        case -875574520:
            this.activity.showMessage("404 resource not found !");
            break;
        case -825242872:
            this.activity.showMessage("Unauthorized Error !");
            break;
        case -111:
            this.activity.showMessage("Connection refused !");
            break;
        case -110:
            this.activity.showMessage("Connection timeout !");
            break;
        case -2001:
            this.activity.showMessage("Prepare timeout !");
            break;
        case -2002:
            this.activity.showMessage("Read frame timeout !");
            break;
        default:
            this.activity.showMessage("unknown error !");
            break;
        }
        // Errors other than an invalid, missing or unauthorized address restart playback from the same playUrl.
        if (errorCode != -2 && errorCode != -875574520 && errorCode != -825242872) {
            this.activity.videoView.setVideoPath(this.activity.playUrl);
            this.activity.videoView.start();
        }
        // Returning true marks the error as handled by this listener.
        return true;
    }
}
