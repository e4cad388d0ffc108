package com.telrotra.module.main.view.activity.callback;

/**
 * Reports progress by path and length, then signals completion.
 */
public interface FileCallback {
  void onFileComplete();

  void onFileProgress(String path, long length);
}
