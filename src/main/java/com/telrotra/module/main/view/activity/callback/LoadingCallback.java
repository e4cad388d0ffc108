package com.telrotra.module.main.view.activity.callback;

public interface LoadingCallback {
  /**
   * Called once the start-up data is ready; true when the config came from the network.
   */
  void onVisibilityChanged(boolean isVisible);
}
