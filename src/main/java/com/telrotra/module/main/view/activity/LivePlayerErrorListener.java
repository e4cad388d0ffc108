package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class LivePlayerErrorListener implements PLMediaPlayer.OnErrorListener {
  final LiveBigActivity activity;

  LivePlayerErrorListener(LiveBigActivity liveBigActivity) {
    this.activity = liveBigActivity;
  }

  @Override
  public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
    // Each code only selects the toast text; codes not listed get the generic message.
    switch (errorCode) {
      case -875574520:
        this.activity.showToast("404 resource not found !");
        break;
      case -825242872:
        this.activity.showToast("Unauthorized Error !");
        break;
      case -541478725:
        this.activity.showToast("Empty playlist !");
        break;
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
        break;
      default:
        this.activity.showToast("unknown error !");
        break;
    }
    // restart playback after any error
    this.activity.videoView.setVideoPath(this.activity.videoPath);
    // Playback restarts from videoPath whatever the code was, including unlisted ones.
    this.activity.videoView.start();
    // Returning true marks the error as handled by this listener.
    return true;
  }
}
