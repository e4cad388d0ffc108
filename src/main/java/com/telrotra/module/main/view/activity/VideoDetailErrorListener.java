/*
 * Player error handler for VideoDetailActivity. Each listed code shows its own toast message, and
 * unlisted codes show a generic one. Timeout, connection, stream and IO errors also restart
 * playback from videoUrl.
 */
package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoDetailErrorListener
  implements PLMediaPlayer.OnErrorListener
{
  final VideoDetailActivity activity;

  VideoDetailErrorListener(VideoDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onError(PLMediaPlayer player, int errorCode)
  {
    // The switch only picks the message; the separate check below decides whether to retry, so a
    // newly handled code must be added to both.
    switch (errorCode)
    {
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
    // Restart playback from the same source after transient timeout, network or stream errors
    if (errorCode == -2002 || errorCode == -2001 || errorCode == -111 || errorCode == -110 || errorCode == -11 || errorCode == -5)
    {
      // The source is set back to videoUrl before start is called again.
      this.activity.videoView.setVideoPath(this.activity.videoUrl);
      this.activity.videoView.start();
    }
    // Returns true for every code, so each error is reported as handled.
    return true;
  }
}
