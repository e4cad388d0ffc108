package com.telrotra.module.main.view.activity.callback;

/**
 * Receives a live channel's play URL with its expiry time, or the request's failure.
 */
public interface FileCallback {
  void onVideoError();

  void onVideoUrl(String url, long validTime);
}
