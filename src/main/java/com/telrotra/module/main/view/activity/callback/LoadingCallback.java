package com.telrotra.module.main.view.activity.callback;

public interface LoadingCallback {
  /**
   * true shows the loading state and false hides it.
   */
  void setLoading(boolean loading);
}
