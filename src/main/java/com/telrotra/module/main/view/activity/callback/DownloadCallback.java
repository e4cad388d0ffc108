package com.telrotra.module.main.view.activity.callback;

/**
 * View contract for APK download progress, cancellation and completion.
 */
public interface DownloadCallback {
  void downloadApkOf(String path, long length);

  void onDownloadCancel();

  void onDownloadFileEnd(boolean success);
}
