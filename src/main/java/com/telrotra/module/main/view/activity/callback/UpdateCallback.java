package com.telrotra.module.main.view.activity.callback;

import com.telrotra.common.bean.AppVersionBean;

/**
 * View contract for the app update flow: update prompt, download progress and download failure.
 */
public interface UpdateCallback {
  void onCheckFinished(boolean checkOk);

  void onVersionChecked(boolean success, AppVersionBean appVersionBean, boolean isLatest);

  void onDownloadProgress(long downloaded, long total, int percent);
}
