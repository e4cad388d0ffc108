package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class LivePlayerErrorListener implements PLMediaPlayer.OnErrorListener {
  final LiveBigActivity activity;

  LivePlayerErrorListener(LiveBigActivity liveBigActivity) {
    this.activity = liveBigActivity;
  }

  @Override
  public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
    // Each code selects the toast text; codes not listed get the generic message.
    // Permanent errors return without restarting playback.
    switch (errorCode) {
      case -875574520:
        this.activity.showToast("404 resource not found !");
        return true;
      case -825242872:
        this.activity.showToast("Unauthorized Error !");
        return true;
      case -541478725:
        this.activity.showToast("Empty playlist !");
        return true;
      case -2002:
        this.activity.showToast("Read frame timeout !");
        break;
      case -2001:
        this.activity.showToast("Prepare timeout !");
        break;
      case -111:
        this.activity.showToast("Connection refused !");
        break;
      case -110:
        this.activity.showToast("Connection timeout !");
        break;
      case -11:
        this.activity.showToast("Stream disconnected !");
        break;
      case -5:
        this.activity.showToast("Network IO Error !");
        break;
      case -2:
        this.activity.showToast("Invalid URL !");
        return true;
      default:
        this.activity.showToast("unknown error !");
        break;
    }
    // restart playback after a transient or unlisted error
    this.activity.videoView.setVideoPath(this.activity.videoPath);
    // Playback restarts from videoPath for transient codes, including unlisted ones.
    this.activity.videoView.start();
    // Returning true marks the error as handled by this listener.
    return true;
  }
}
