package com.telrotra.module.main.view.activity;

import com.pili.pldroid.player.PLMediaPlayer;

class VideoDetailV1ErrorListener
  implements PLMediaPlayer.OnErrorListener
{
  final VideoDetailActivity_v1 activity;

  VideoDetailV1ErrorListener(VideoDetailActivity_v1 activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onError(PLMediaPlayer player, int errorCode)
  {
    // Each listed code selects the toast text; codes for a source that cannot play also skip the
    // restart. Unlisted codes fall through to the default message.
    switch (errorCode)
    {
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
    // Restart playback from the same source after a recoverable error
    this.activity.videoView.setVideoPath(this.activity.playUrl);
    this.activity.videoView.start();
    // Returning true reports the error as handled by this listener.
    return true;
  }
}
