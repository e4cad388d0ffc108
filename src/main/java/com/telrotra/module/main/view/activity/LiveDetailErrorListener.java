/*
 * Handles player errors for LiveDetailActivity. Each error code picks a message that is shown
 * through the activity, and then playback is either abandoned or started again. For the
 * invalid-URL, empty-playlist, not-found and unauthorized codes the method returns right after the
 * message. Every other code, including unknown ones, falls through, reloads videoUrl into
 * videoView and starts it. Every return path gives true.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class LiveDetailErrorListener implements PLMediaPlayer.OnErrorListener {
    final LiveDetailActivity activity;

    LiveDetailErrorListener(LiveDetailActivity activity) {
        this.activity = activity;
    }

    // Reports the player error code, then reloads the stream
    @Override
    public boolean onError(PLMediaPlayer mp, int errorCode) {
        // Codes not listed here fall to the generic message.
        switch (errorCode) {
        // This case and the empty-playlist, not-found and unauthorized cases return early, so the
        // reload after the switch never runs for them.
        case -2:
            this.activity.showMessage("Invalid URL !");
            return true;
        case -5:
            this.activity.showMessage("Network IO Error !");
            break;
        case -11:
            this.activity.showMessage("Stream disconnected !");
            break;
        case -541478725:
            this.activity.showMessage("Empty playlist !");
            return true;
        case -875574520:
            this.activity.showMessage("404 resource not found !");
            return true;
        case -825242872:
            this.activity.showMessage("Unauthorized Error !");
            return true;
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
        // Other errors restart playback from the same videoUrl.
        this.activity.videoView.setVideoPath(this.activity.videoUrl);
        this.activity.videoView.start();
        return true;
    }
}
