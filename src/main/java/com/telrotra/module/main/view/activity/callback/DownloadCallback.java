package com.telrotra.module.main.view.activity.callback;

/**
 * View contract for a live channel's play URL request: the URL with its expiry time, or failure.
 */
public interface DownloadCallback {
  void onVideoUrlLoaded(String url, long validTime);

  void onVideoUrlFailed();

  void onFinished(boolean success);
}
