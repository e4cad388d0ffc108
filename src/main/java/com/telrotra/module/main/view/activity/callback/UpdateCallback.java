package com.telrotra.module.main.view.activity.callback;

import com.telrotra.common.bean.AppVersionBean;

/**
 * View contract for the app update flow: loading bar, update prompt and download progress.
 */
public interface UpdateCallback {
  void setLoadProgessBarVisible(boolean visible);

  void tipUpdate(boolean show, AppVersionBean appVersionBean, boolean force);

  void updateProgress(long current, long total, int percent);
}
